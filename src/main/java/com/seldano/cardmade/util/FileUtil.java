/*
 * Builds a timestamp-named JPEG path for a saved image, falling back from a shared
 * Pictures/CardMade folder to app-owned folders when that folder cannot be created; only the
 * folder is made, not the file.
 */
package com.seldano.cardmade.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    public static File createImageFile(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/CardMade");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (folder == null) {
                folder = context.getFilesDir();
            }
        }
        // Milliseconds keep two saves in the same second apart; Locale.US keeps the digits ASCII.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(folder, "IMG_" + name + ".jpg");
    }
}
