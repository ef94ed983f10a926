package com.seldano.posterdesignmaster;

import android.Manifest;
import android.app.Application;
import android.os.Looper;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Puts the backend stand-in's tables from stubs/data into the app's files, grants storage and
 * waits for the app's background work.
 */
public final class TestData {

    private TestData() {
    }

    /**
     * Loads the tables; file urls resolve to stubs/data/files unless a server is set.
     */
    public static void load() throws Exception {
        if (System.getProperty("bmob.server") == null || System.getProperty("bmob.server").startsWith("file:")) {
            System.setProperty("bmob.server", new File("stubs/data/files").toURI().toString());
        }
        Application app = RuntimeEnvironment.getApplication();
        File tables = new File(app.getFilesDir(), "bmob");
        tables.mkdirs();
        for (File table : new File("stubs/data/bmob").listFiles()) {
            Files.copy(table.toPath(), new File(tables, table.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs the main looper for a while, so answers posted from other threads arrive.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
