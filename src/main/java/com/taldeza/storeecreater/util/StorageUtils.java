/*
 * Names the StoreeCreater/temp folder under external storage without creating it; openCamera
 * creates it before use.
 */
package com.taldeza.storeecreater.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils {
    private static final StorageUtils instance = new StorageUtils();

    public static StorageUtils getInstance() {
        return instance;
    }

    public File getTempFolder() {
        return new File(Environment.getExternalStorageDirectory(), "StoreeCreater/temp");
    }
}
