// Stand-in for the text-effects library's FileUtil (com.core): a new picture path in the pictures folder (not the real library).
package com.core.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static String createBitmapFile(Bitmap.CompressFormat format) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        long stamp = System.currentTimeMillis();
        File file = new File(dir, "text_" + stamp + ext);
        while (file.exists()) {
            file = new File(dir, "text_" + (++stamp) + ext);
        }
        return file.getAbsolutePath();
    }
}
