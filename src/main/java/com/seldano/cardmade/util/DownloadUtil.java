/*
 * Downloads a URL into the app's private "fonts" folder on a background thread, reporting
 * progress, success or failure to a listener. getFile derives the local path from the URL alone,
 * so download and getFileStatusType always agree on where a URL's file lives. Bytes go to a
 * ".part" file that is renamed only once complete, so an existing target file means a finished
 * download.
 */
package com.seldano.cardmade.util;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import cn.bmob.v3.Bmob;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;

    /**
     * Lazily creates the single shared instance; synchronized so two first callers cannot each
     * create one.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Listener callbacks run on the new worker thread, not on the caller's thread.
     */
    public void download(final String url, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getFile(url);
                File part = new File(file.getPath() + ".part");
                try {
                    File folder = file.getParentFile();
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + folder);
                    }
                    URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    long total = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        // Starts at -1 so the first chunk is reported even below 1 KB: 500 bytes
                        // gives 0, which differs from -1.
                        int reportedKb = -1;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            total += n;
                            // Reports only when the whole-KB count changes: 3000 bytes reports 2
                            // once, not once per buffer read.
                            if (total / 1024 != reportedKb) {
                                reportedKb = (int) (total / 1024);
                                listener.onDownloading(reportedKb);
                            }
                        }
                    }
                    // An empty body counts as a failure, and only a successful rename makes the
                    // target file appear.
                    if (total == 0 || !part.renameTo(file)) {
                        throw new IOException("nothing downloaded from " + url);
                    }
                    listener.onDownloadSuccess();
                } catch (IOException | RuntimeException e) {
                    // Drops the partial file so no half-written data is left behind.
                    part.delete();
                    listener.onDownloadFailed();
                }
            }
        }).start();
    }

    public File getFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        File folder = new File(Bmob.getApplicationContext().getFilesDir(), "fonts");
        // The hex hash prefix keeps apart two URLs with the same last segment; "font" is the name
        // when the URL has no path segment.
        return new File(folder, Integer.toHexString(url.hashCode()) + "_" + (name != null ? name : "font"));
    }

    /**
     * Returns 0 if not downloaded, 2 if downloaded and equal to usedUrl, otherwise 1; a null
     * usedUrl gives 1.
     */
    public int getFileStatusType(String url, String usedUrl) {
        if (!getFile(url).exists()) {
            return 0;
        }
        return url.equals(usedUrl) ? 2 : 1;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
