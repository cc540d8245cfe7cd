package com.c.a.a.a_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for a rate-this-app prompt (none is served): b counts a launch and, from launch c on,
 * asks until Rate or Feedback (mail to f) is chosen.
 */
public class b {
    private final Activity activity;
    private final String packageName;
    private final SharedPreferences prefs;
    private boolean showPrompt;
    private int askOnLaunch;
    private String feedbackEmail;

    public b(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
        prefs = activity.getSharedPreferences("rate_prompt", Activity.MODE_PRIVATE);
    }

    public b e() {
        showPrompt = true;
        return this;
    }

    public b c(int launch) {
        askOnLaunch = launch;
        return this;
    }

    public b f(String email) {
        feedbackEmail = email;
        return this;
    }

    public void b() {
        if (prefs.getBoolean("done", false)) {
            return;
        }
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", launches).apply();
        if (showPrompt && launches >= askOnLaunch) {
            new AlertDialog.Builder(activity).setTitle("Enjoying the app?")
                    .setPositiveButton("Rate", open("market://details?id=" + packageName))
                    .setNegativeButton("Feedback", open("mailto:" + feedbackEmail))
                    .setNeutralButton("Later", null).show();
        }
    }

    private DialogInterface.OnClickListener open(String uri) {
        return (dialog, which) -> {
            prefs.edit().putBoolean("done", true).apply();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        };
    }
}
