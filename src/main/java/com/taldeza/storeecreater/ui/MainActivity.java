/*
 * Hosts the app's fragments, starting with HomeFrag, and shows a banner ad that fragments can hide
 * through setAdVisible. It also empties the temp folder on start and again when it finishes.
 * Actions that need permissions go through handleAction, which records the action in pendingAction
 * so onRequestPermissionsResult can replay it after a grant. Back presses are handed to HomeFrag
 * when it is the fragment in R.id.container, and go to the default handling otherwise.
 */
package com.taldeza.storeecreater.ui;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldeza.storeecreater.R;
import com.taldeza.storeecreater.base.BaseActivity;
import com.taldeza.storeecreater.util.AppUtils;
import com.taldeza.storeecreater.util.PermissionUtils;
import com.taldeza.storeecreater.util.StorageUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class MainActivity extends BaseActivity {

    /**
     * Set from openCamera only when the camera action passes all three permission checks.
     */
    private Uri cameraImageUri;
    private AppUtils mediaHelper;
    private StorageUtils storageHelper;
    /**
     * The last action given to handleAction, replayed after a grant; it is not cleared when the
     * action succeeds.
     */
    private String pendingAction;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new com.c.a.a.a_2.b(this, getPackageName())
                .e().c(3)
                .f(getString(R.string.emailSupport))
                .b();

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toolbar is set as the action bar but kept hidden.
        getSupportActionBar().hide();

        // initialize helpers
        mediaHelper = AppUtils.getInstance();
        storageHelper = StorageUtils.getInstance();

        // request banner ad, and set visibility
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.deviceId)).build();
        adView.loadAd(adRequest);
        adView.setVisibility(AppUtils.getInstance().shouldShowAds(this) ? View.VISIBLE : View.GONE);

        // HomeFrag opens first, and its onCreateView hides this banner while it shows its own.
        replaceFragment(HomeFrag.class.getName(), null, null);

        // Temp files are cleared on start as well as on finish, so files left by a run that ended
        // without finishing are removed.
        deleteTempFiles();
    }

    public void setAdVisible(boolean visible) {
        // Passing true still shows the ad only when shouldShowAds allows it.
        adView.setVisibility(visible && AppUtils.getInstance().shouldShowAds(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is false when the activity is only paused, for example while the camera or
        // gallery is open, so temp files are kept until it really ends.
        if (isFinishing()) {
            deleteTempFiles();
        }
    }

    /**
     * Nothing happens without storage permission; the files are deleted before the folder because
     * File.delete removes only empty directories, and any exception is only printed.
     */
    private void deleteTempFiles() {
        if (PermissionUtils.getInstance().checkStoragePermission(this)) {
            try {
                File tempFolder = storageHelper.getTempFolder();
                if (tempFolder.exists()) {
                    if (tempFolder.isDirectory()) {
                        File[] tempFiles = tempFolder.listFiles();
                        for (File tempFile : tempFiles) {
                            tempFile.delete();
                        }
                    }
                    tempFolder.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof HomeFrag) {
            ((HomeFrag) fragment).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null action is ignored, so a grant that arrives before any action does nothing; an unknown
     * string is stored but triggers nothing.
     */
    public void handleAction(String action) {
        if (action == null) {
            return;
        }

        pendingAction = action;

        switch (action) {
            case "EDIT":
                if (PermissionUtils.getInstance().checkStoragePermission(this)) {
                    mediaHelper.openGallery(this);
                }
                break;
            case "CAMERA":
                // The camera action needs three checks in turn, and the first failing one stops
                // the chain; after a grant the whole action is replayed, so the next missing
                // permission is checked.
                if (PermissionUtils.getInstance().checkCameraPermission(this)) {
                    if (PermissionUtils.getInstance().checkReadStoragePermission(this)) {
                        if (PermissionUtils.getInstance().checkStoragePermission(this)) {
                            cameraImageUri = mediaHelper.openCamera(this);
                        }
                    }
                }
                break;
            case "ACTION_GALLERY_CREATIONS":
                PermissionUtils.getInstance().checkStoragePermission(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 101, 102 and 103 are handled alike, and only the first result is
        // inspected; a grant replays pendingAction.
        switch (requestCode) {
            case 101:
            case 102:
            case 103: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleAction(pendingAction);
                }
                break;
            }
        }
    }
}
