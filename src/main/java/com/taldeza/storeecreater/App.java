package com.taldeza.storeecreater;

import android.app.Application;

import com.taldeza.storeecreater.database.StoryDatabase;

/** Hands the application Context to the story database once, at start. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StoryDatabase.init(this);
    }
}
