/*
 * Stateless helpers reached through one shared instance. The two picker methods start activities
 * for a result with request codes 201 and 202. The camera method returns the Uri it chose, so the
 * caller knows where the photo will be written.
 */
package com.taldeza.storeecreater.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class AppUtils {
    private static final AppUtils instance = new AppUtils();

    public static AppUtils getInstance() {
        return instance;
    }

    /** True while the device has a connected network. */
    public boolean shouldShowAds(Context context) {
        // getActiveNetworkInfo is null when there is no default network, so offline gives false
        // instead of throwing.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void showKeyboard(Context context, View view) {
        // showSoftInput acts only on a view that holds focus, so focus is requested first.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public int dpToPx(Context context, int dp) {
        // Density is the pixels-per-dp factor. For example, 15 dp at density 2.75 is 41.25, which
        // rounds to 41 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public void openGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 201);
    }

    public Uri openCamera(Activity activity) {
        File folder = StorageUtils.getInstance().getTempFolder();
        // mkdirs creates any missing parents. It returns false when the folder already exists, and
        // that result is not checked.
        folder.mkdirs();
        // The authority is the package name plus ".fileprovider", which FileProvider requires to
        // match the provider the app declares. The file name is the current time in milliseconds.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(folder, System.currentTimeMillis() + ".jpg"));
        // The write-URI grant lets the camera app save into the content Uri it receives through
        // EXTRA_OUTPUT.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 202);
        return uri;
    }
}
