/*
 * Shows the splash layout for three seconds, then opens MainActivity if storage permission is
 * held. If the check fails, the flow continues in onRequestPermissionsResult, where a grant reruns
 * the check and a denial closes the splash. onDestroy removes the pending delayed task so a closed
 * splash does not carry on.
 */
package com.taldeza.storeecreater.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.taldeza.storeecreater.R;
import com.taldeza.storeecreater.base.BaseActivity;
import com.taldeza.storeecreater.util.PermissionUtils;

public class SplashActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // MainActivity is opened no earlier than 3000 ms after onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isDestroyed exists only from API 17; onDestroy removes this task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        return;
                    }
                }
                checkPermissionAndStart();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * When the check fails nothing happens here; the next step comes from
     * onRequestPermissionsResult.
     */
    private void checkPermissionAndStart() {
        if (PermissionUtils.getInstance().checkStoragePermission(this)) {
            openMainActivity();
        }
    }

    private void openMainActivity() {
        // The splash finishes right after starting MainActivity so back does not return to it, and
        // the fade animations replace the default transition.
        startActivity(new Intent(this, MainActivity.class));
        supportFinishAfterTransition();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only code 101 is handled. A grant rechecks and continues, while a denial finishes
            // without opening MainActivity.
            case 101: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionAndStart();
                } else {
                    supportFinishAfterTransition();
                }
            }
        }
    }
}
