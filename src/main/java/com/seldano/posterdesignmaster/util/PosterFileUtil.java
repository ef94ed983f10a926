/*
 * Builds every path under a poster folder on external storage, creating each subfolder on demand
 * so callers can write to the returned path at once. New drafts, images and crop outputs are named
 * after the current millisecond. Other helpers read and write text as UTF-8, unpack a zip into a
 * folder and save bitmaps as PNG. Several of them print or swallow IO errors instead of throwing,
 * so callers get a null, an empty string or a path.
 */
package com.seldano.posterdesignmaster.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The app's folders on external storage: drafts, saved images, downloaded template zips and their
 * unzipped folders, fonts and a cache for compressed and cropped images.
 */
public class PosterFileUtil {

    private static String dir(String name) {
        // mkdirs also creates the poster folder itself; its result is ignored, so an existing
        // folder is fine.
        File dir = new File(new File(Environment.getExternalStorageDirectory(), "poster"), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getDraftPath() {
        return dir("draft");
    }

    public static String createDraftJsonFile() {
        // The name is the current time in milliseconds, so sorting drafts by name lists them in
        // creation order.
        return new File(getDraftPath(), System.currentTimeMillis() + ".txt").getAbsolutePath();
    }

    public static File createImageFile() {
        return new File(dir("image"), System.currentTimeMillis() + ".png");
    }

    public static String getcoverPath(String fileName) {
        // Downloaded zips and their unzipped folders share this one cover folder.
        return new File(dir("cover"), fileName).getAbsolutePath();
    }

    public static String getcoverUnZipDir(String name) {
        return new File(dir("cover"), name).getAbsolutePath();
    }

    /**
     * The template JSON inside an unzipped folder, or "" when there is none.
     */
    public static String getJsonFilePath(String dir) {
        // listFiles gives null when the path is not a readable folder, and that case also returns
        // the empty string.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the top level is searched, and the first .json in listing order is
                // returned.
                if (file.getName().endsWith(".json")) {
                    return file.getAbsolutePath();
                }
            }
        }
        return "";
    }

    public static String getFontPath(String fileName) {
        return new File(dir("font"), fileName).getAbsolutePath();
    }

    public static String getCacheDir() {
        return dir("cache");
    }

    /**
     * Where the crop writes its output.
     */
    public static String getShotPath() {
        return new File(getCacheDir(), "shot_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readTextFile(String path) {
        try {
            // Read as UTF-8; a missing file or a bad path gives null through the catch.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void saveJsonToSDCard(String path, String json) {
        try {
            // Replaces any existing content; a write error is only printed, so the caller is not
            // told.
            Files.write(new File(path).toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void unzipFile(String zipPath, String dir) throws IOException {
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                // Entry names are resolved against dir, so the archive's folder structure is
                // rebuilt inside it.
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Files may be listed before their folder entries, so each file creates its own
                // parent folders.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        }
    }

    /**
     * Stops at the end of the stream and leaves both streams open; the callers' try blocks close
     * them.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Saves the bitmap as a PNG among the app's images and returns its path.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File file = createImageFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed.
        return file.getAbsolutePath();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static String getFilePathByUri(Uri uri) {
        return uri.getPath();
    }

    public static String getNameFromUrl(String url) {
        // For .../a/b.zip this gives b.zip. With no slash the whole string is kept, since
        // lastIndexOf gives -1 and the substring starts at 0.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static String getFileNameNoEx(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: b.zip gives b, a.b.zip gives a.b, and
        // .font stays .font.
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
