/*
 * Drives the whole app under Robolectric. Each test builds real activities, taps views, answers
 * dialogs and permission requests, then checks the screen, the stored stories and the activities
 * that were started. The main looper runs only when the test idles it, while database calls finish
 * on their own worker thread. Helpers such as click and waitUntil therefore alternate looper time
 * with a database round trip until both sides settle. Each test starts from a fresh application,
 * and the launch-counting tests rely on that.
 */
package com.taldeza.storeecreater.ui;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.*;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.*;
import android.widget.*;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.taldeza.storeecreater.R;
import com.taldeza.storeecreater.database.StoryDatabase;
import com.taldeza.storeecreater.model.*;
import com.taldeza.storeecreater.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * App.onCreate has already run for this application, so StoryDatabase is initialised before
     * any test body runs.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by startMain; home, text and the test bodies read it.
     */
    private MainActivity main;

    @Test
    public void launcherOpensSplashThenMainWithTheEmptyGrid() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE);
        File temp = StorageUtils.getInstance().getTempFolder();
        // Leaves a stale photo in the temp folder; launching main is expected to delete the whole
        // folder.
        assertTrue(temp.mkdirs() && new File(temp, "old.jpg").createNewFile());
        Activity splash = launchSplash();
        // At 2900 ms nothing has started yet. The extra 100 ms crosses the 3000 ms mark, when the
        // splash finishes and starts main.
        idleFor(2900);
        assertNull(nextStarted(splash));
        idleFor(100);
        assertTrue(splash.isFinishing());
        assertStartedMain(splash);
        startMain();
        assertFalse(main.getSupportActionBar().isShowing());
        assertFalse(temp.exists());
        // Main hides its own banner while the home fragment shows its banner, because Robolectric
        // reports a connected network by default.
        assertEquals(View.GONE, main.adView.getVisibility());
        assertEquals(View.VISIBLE, home().adView.getVisibility());
        System.out.println("Started " + splash.getLocalClassName() + ", then " + main.getLocalClassName()
                + " with the empty story grid");
    }

    @Test
    public void splashEndsOnAStorageDenialAndOpensMainOnAGrant() throws Exception {
        Activity denied = launchSplash();
        idleFor(3000);
        // Request 101 is answered with a denial, so the splash closes without starting anything.
        answer(denied, 101, WRITE_EXTERNAL_STORAGE, false);
        assertTrue(denied.isFinishing());
        assertNull(nextStarted(denied));
        Activity granted = launchSplash();
        idleFor(3000);
        answer(granted, 101, WRITE_EXTERNAL_STORAGE, true);
        assertStartedMain(granted);
    }

    @Test
    public void gridShowsStoredStoriesByNameInTwoColumns() throws Exception {
        // The inserts are queued on the database worker before main is built, so the grid's first
        // read already sees both stories.
        startMain("Alpha", "Beta");
        assertEquals(List.of("Alpha", "Beta"), shownNames());
        assertEquals(2, ((GridLayoutManager) home().rvStory.getLayoutManager()).getSpanCount());
    }

    @Test
    public void addRejectsABlankNameThenStoresTheStoryAndOpensTheEditor() throws Exception {
        startMain();
        click(main.findViewById(R.id.ivAddStory));
        // A name of only spaces counts as blank. The toast appears and nothing is stored, as the
        // single stored name checked below confirms.
        enterName("   ");
        assertEquals("Story name can not be blank", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.ivAddStory));
        enterName("Trip");
        assertEquals("Trip", text(R.id.tvStoryName));
        assertEquals("", text(R.id.tvItems));
        assertEquals(List.of("Trip"), storedNames());
    }

    @Test
    public void renameAfterANewStoryDialogShowsTheNameSelectedAndRenamesOnly() throws Exception {
        startMain("Old");
        click(main.findViewById(R.id.ivAddStory));
        // The add dialog is cancelled first; the rename dialog opened next must still start from
        // the story's own name.
        click(dialog().getButton(BUTTON_NEGATIVE));
        click(main.findViewById(R.id.ivSelect));
        click(cell(R.id.ivEdit));
        EditText input = nameInput();
        assertEquals("Old", input.getText().toString());
        // "Old" has three characters, so a selection span of 3 covers the whole name, and typing
        // replaces it.
        assertEquals(3, input.getSelectionEnd() - input.getSelectionStart());
        enterName("New");
        assertEquals(List.of("New"), shownNames());
        // The rename updates the row in place: there is still one story, now named New, both on
        // screen and in the table.
        assertEquals(List.of("New"), storedNames());
    }

    @Test
    public void deleteWarnsNamingTheStoryAndConfirmRemovesItCancelKeepsIt() throws Exception {
        startMain("Gone");
        click(main.findViewById(R.id.ivSelect));
        click(cell(R.id.ivDelete));
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.getContentText().contains("\"Gone\""));
        // Cancel must leave the row in the table; only Confirm deletes it.
        click(warning.getButton(SweetAlertDialog.BUTTON_CANCEL));
        assertEquals(List.of("Gone"), storedNames());
        click(cell(R.id.ivDelete));
        click(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM));
        assertEquals(List.of(), shownNames());
        assertEquals(List.of(), storedNames());
    }

    @Test
    public void selectModeShowsTheIconsAndBackLeavesItThenTheEditorThenTheApp() throws Exception {
        startMain("Alpha");
        ImageView ivSelect = main.findViewById(R.id.ivSelect);
        click(ivSelect);
        assertTrue(cell(R.id.ivDelete).isShown());
        // getCreatedFromResId shows that the select icon now draws the done resource while select
        // mode is on.
        assertEquals(R.mipmap.done, shadowOf(ivSelect.getDrawable()).getCreatedFromResId());
        // The first back press only leaves select mode, which hides the icons again.
        main.onBackPressed();
        idleFor(10);
        assertFalse(cell(R.id.ivEdit).isShown());
        // Tapping the row container opens the editor. Because the container was already filled,
        // replaceFragment put home on the back stack, so the next press returns to it.
        click(cell(R.id.cont));
        main.onBackPressed();
        waitUntil(() -> home() != null && home().isVisible());
        // The back stack is now empty, so the third press finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyPolicyOpensItsUrlInANewTask() throws Exception {
        startMain();
        click(main.findViewById(R.id.ivPrivacyPolicy));
        Intent intent = nextStarted(main);
        assertEquals(Uri.parse(main.getString(R.string.privacyPolicyUrl)), intent.getData());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // getFlags is compared as a whole, so NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void editorShowsTheStoryNameAndItems() throws Exception {
        startMain();
        StoryItem item = new StoryItem();
        item.story = new Story("Trip");
        item.items = List.of("one", "two");
        // Opens the editor directly with a ready-made fragment, without going through the
        // database.
        main.replaceFragment(EditFrag.class.getName(), null, EditFrag.newInstance(item));
        // The fragment commit is asynchronous; idling the looper lets the editor build its view.
        idleFor(10);
        assertEquals("Trip", text(R.id.tvStoryName));
        assertEquals("one\ntwo", text(R.id.tvItems));
    }

    @Test
    public void galleryActionsAskForStorageAndAGrantReplaysTheLastOne() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE);
        startMain();
        // Storage is granted for the launch, then revoked so the next gallery action has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        main.handleAction("ACTION_GALLERY_CREATIONS");
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        // EDIT is also a storage action. Nothing starts while the request is pending, and the
        // grant then replays the action as a gallery pick.
        main.handleAction("EDIT");
        assertNull(nextStarted(main));
        answer(main, 101, WRITE_EXTERNAL_STORAGE, true);
        assertEquals(Intent.ACTION_PICK, nextStarted(main).getAction());
    }

    @Test
    public void cameraAsksForEachPermissionInTurnEvenAfterADenialThenStarts() throws Exception {
        startMain();
        main.handleAction("CAMERA");
        // After the denial nothing starts. The following grant still resumes the flow, which asks
        // for read storage (103) and then write storage (101) before the camera starts.
        answer(main, 102, CAMERA, false);
        assertNull(nextStarted(main));
        answer(main, 102, CAMERA, true);
        answer(main, 103, READ_EXTERNAL_STORAGE, true);
        answer(main, 101, WRITE_EXTERNAL_STORAGE, true);
        Intent camera = nextStarted(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output Uri points into the temp folder through the app's FileProvider authority.
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString()
                .startsWith("content://com.taldeza.storeecreater.fileprovider/temp/"));
    }

    @Test
    public void ratePromptAsksOnTheThirdLaunchAndFeedbackOpensTheSupportMailThenStops() throws Exception {
        // Each pass builds a new MainActivity, which counts one launch. The prompt shows only on
        // launch 3, and once Feedback is chosen it does not show again on launch 4.
        for (int launch = 1; launch <= 4; launch++) {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // On launches 1 and 2 this is null. On launch 4 it is still the launch-3 dialog, now
            // dismissed, so it is not showing.
            android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(launch == 3, prompt != null && prompt.isShowing());
            if (launch == 3) {
                click(prompt.getButton(BUTTON_NEGATIVE));
                assertEquals(Uri.parse("mailto:support@example.com"), nextStarted(activity).getData());
            }
        }
    }

    @Test
    public void ratePromptRateOpensTheStorePage() throws Exception {
        Activity third = null;
        for (int launch = 1; launch <= 3; launch++) {
            third = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // The positive button is Rate, which opens the store page for the app's package.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE));
        assertEquals(Uri.parse("market://details?id=com.taldeza.storeecreater"), nextStarted(third).getData());
    }

    @Test
    public void bannersHideWhileOffline() throws Exception {
        // With no active network, the home banner starts hidden, and main refuses to show its own
        // banner.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startMain();
        assertEquals(View.GONE, home().adView.getVisibility());
        main.setAdVisible(true);
        assertEquals(View.GONE, main.adView.getVisibility());
    }

    private Activity launchSplash() throws Exception {
        // Starts whatever activity the manifest marks as the launcher, so the test never names the
        // splash class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
    }

    private static void assertStartedMain(Activity activity) {
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Seeds the table, builds main, and waits until the grid has one child per seeded story. With
     * no stories, it waits only for the adapter.
     */
    private void startMain(String... stories) throws InterruptedException {
        for (String name : stories) {
            StoryDatabase.getInstance().insertStory(new Story(name), null);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid fills only after the database answers on its worker thread, so this polls
        // instead of idling once.
        waitUntil(() -> home().rvStory.getAdapter() != null && home().rvStory.getChildCount() == stories.length);
    }

    private HomeFrag home() {
        return (HomeFrag) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void answer(Activity activity, int requestCode, String permission, boolean granted) {
        // Confirms the app made this request last before delivering the answer. A grant is
        // recorded first so that later checkSelfPermission calls agree with the result.
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        if (granted) {
            grant(permission);
        }
        activity.onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Alternates a 2 ms real sleep, for the database thread, with 10 ms of looper time, and
        // fails after 5 s of wall-clock time.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); idleFor(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(2);
        }
    }

    /** Clicks, then lets the database and the main looper finish what the click started. */
    private static void click(View view) throws Exception {
        view.performClick();
        idleFor(10);
        // storedNames queues a read behind any write the click queued and waits for it, so the
        // write is finished. The second idle then runs the UI work that the write's callback
        // posted.
        storedNames();
        idleFor(10);
    }

    private static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && String.valueOf(intent.getAction()).endsWith("REQUEST_PERMISSIONS"));
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static List<String> storedNames() throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // The future completes on the database thread; the 5 s limit turns a stuck worker into a
        // test failure.
        StoryDatabase.getInstance().getAllStories(result::complete);
        return ((List<StoryItem>) result.get(5, TimeUnit.SECONDS)).stream().map(item -> item.story.name)
                .collect(Collectors.toList());
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        // Reads only attached child views, so it lists what is laid out; in these small tests that
        // is every story.
        for (int i = 0; i < home().rvStory.getChildCount(); i++) {
            names.add(((TextView) home().rvStory.getChildAt(i).findViewById(R.id.tvStoryName)).getText().toString());
        }
        return names;
    }

    private View cell(int id) {
        // Uses the first grid row, which is the only row in the tests that call this.
        return home().rvStory.getChildAt(0).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText nameInput() {
        // The name field is the first child of the AppCompat dialog's custom frame.
        return (EditText) ((ViewGroup) dialog().findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    }

    private void enterName(String name) throws Exception {
        nameInput().setText(name);
        click(dialog().getButton(BUTTON_POSITIVE));
    }
}
