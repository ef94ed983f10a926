/*
 * Streams a url into a sibling .part file on a new thread per call, then renames that file to the
 * requested path, so the final path appears only once the whole body has been written. get returns
 * one shared instance that keeps no state, so downloads do not affect each other. The listener
 * hears progress after every chunk, then success or failure.
 */
package com.seldano.posterdesignmaster.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a url to a file off the main thread, reporting the kilobytes received so far.
 * The listener is called on the download thread.
 */
public class PosterDownloadUtil {

    private static final PosterDownloadUtil INSTANCE = new PosterDownloadUtil();

    public static PosterDownloadUtil get() {
        return INSTANCE;
    }

    public void download(final String url, final String path, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                File part = new File(path + ".part");
                // The folder must exist before the output stream is opened.
                part.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        total += n;
                        // Progress is cumulative kilobytes, not a percentage: after three full
                        // 8192-byte chunks the total is 24576 and 24 is reported.
                        listener.onDownloading((int) (total / 1024));
                    }
                } catch (Exception e) {
                    // Any exception in the try, including one from the listener, removes the
                    // partial file and skips the rename.
                    part.delete();
                    listener.onDownloadFailed();
                    return;
                }
                // A failed rename reports failure and leaves the .part file in place.
                if (part.renameTo(file)) {
                    listener.onDownloadSuccess();
                } else {
                    listener.onDownloadFailed();
                }
            }
        }).start();
    }

    public File getFile(String path) {
        return new File(path);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
