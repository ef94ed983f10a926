/*
 * Runs a JDK HttpServer on a free loopback port next to Robolectric. The server maps each request
 * path onto stubs/data/files. bmob.server is pointed at it before TestData.load, which keeps that
 * value because it does not start with file:. The server is stopped in finally whatever the run
 * throws.
 */
package com.seldano.posterdesignmaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldano.posterdesignmaster.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Starts the app here, with Robolectric as its host: serves the backend stand-in's files from
 * stubs/data/files on this machine, loads its tables, launches the launcher activity, agrees to the
 * consent dialog as a user would, prints the texts on screen and writes target/start-screen.png.
 * Run it with the README's start command; it is left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        File files = new File("stubs/data/files");
        // Port 0 lets the system pick a free port; backlog 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(files, exchange.getRequestURI().getPath());
            // A missing path gets 404. A response length of -1 means no body, which also covers an
            // existing file that is empty.
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("bmob.server", "http://localhost:" + server.getAddress().getPort() + "/");
        try {
            TestData.load();
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Lets answers posted from background threads reach the main looper before the first
            // printout.
            TestData.settle();
            System.out.println("== first screen ==");
            printTexts(activity.getWindow().getDecorView());
            activity.findViewById(R.id.privacy_confirm).performClick();
            TestData.settle();
            System.out.println("== after agreeing ==");
            printTexts(activity.getWindow().getDecorView());
            View root = activity.getWindow().getDecorView();
            // The decor view's laid-out size gives the bitmap its size; the class's native
            // graphics mode makes the drawing produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks depth-first in child order. A hidden or off-screen view ends the walk there, so its
     * children are skipped even if they are visible themselves; empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
