/*
 * Keeps story names in one SQLite table and runs every read and write on a single-thread executor.
 * Calls therefore never block the caller, and they finish one at a time in the order they were
 * queued, so a read queued after a write sees that write. Each result reaches the Callback on the
 * worker thread, not the main thread, so a callback that touches views must post back to the main
 * thread. init must run before getInstance, which returns null until then.
 */
package com.taldeza.storeecreater.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taldeza.storeecreater.model.Story;
import com.taldeza.storeecreater.model.StoryItem;
import com.taldeza.storeecreater.util.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The stories table. Each call runs on one background thread; a null callback is skipped. */
public class StoryDatabase extends SQLiteOpenHelper {
    private static StoryDatabase instance;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private StoryDatabase(Context context) {
        super(context, "stories.db", null, 1);
    }

    public static void init(Context context) {
        // Storing the application context keeps the helper from holding on to whichever Activity
        // or Service was passed in.
        instance = new StoryDatabase(context.getApplicationContext());
    }

    public static StoryDatabase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stories (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void getAllStories(Callback callback) {
        worker.execute(() -> {
            List<StoryItem> stories = new ArrayList<>();
            // try-with-resources closes the cursor even if reading throws. With AUTOINCREMENT,
            // ordering by id gives insertion order.
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM stories ORDER BY id", null)) {
                while (cursor.moveToNext()) {
                    StoryItem item = new StoryItem();
                    // Column 1 is name and column 0 is id, as listed in the SELECT. items starts
                    // empty because the table stores only names.
                    item.story = new Story(cursor.getString(1));
                    item.story.id = cursor.getLong(0);
                    item.items = new ArrayList<>();
                    stories.add(item);
                }
            }
            deliver(callback, stories);
        });
    }

    public void insertStory(Story story, Callback callback) {
        // insert returns the new row id, or -1 on failure. That value is written into story.id and
        // the same long goes to the callback.
        worker.execute(() -> deliver(callback, story.id = getWritableDatabase().insert("stories", null, values(story))));
    }

    public void updateStory(Story story, Callback callback) {
        // The callback gets the number of rows changed: 1 when the id is stored, 0 when nothing
        // matched, for example a story still at id 0 because it was never inserted.
        worker.execute(() -> deliver(callback, getWritableDatabase().update("stories", values(story), "id = ?", idArgs(story))));
    }

    public void deleteStory(Story story, Callback callback) {
        worker.execute(() -> deliver(callback, getWritableDatabase().delete("stories", "id = ?", idArgs(story))));
    }

    private static ContentValues values(Story story) {
        ContentValues values = new ContentValues();
        values.put("name", story.name);
        return values;
    }

    private static String[] idArgs(Story story) {
        return new String[]{String.valueOf(story.id)};
    }

    private static void deliver(Callback callback, Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
