/*
 * Base class for the Robolectric tests. It runs them with native graphics and reloads the test
 * data before each one. Its helpers start activities, host fragments, click views, bind list rows,
 * write table files and read toasts, strings and started intents. Most of them call settle
 * afterwards, so queued work and answers are done before the assertions run.
 */
package com.seldano.posterdesignmaster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.Bmob;

/**
 * Base of the tests: the backend stand-in's tables loaded, storage granted, real graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /**
     * Runs before every test, so each one starts from freshly loaded tables and an initialised
     * backend SDK.
     */
    @Before
    public void loadData() throws Exception {
        TestData.load();
        Bmob.initialize(RuntimeEnvironment.getApplication(), "test");
    }

    protected static void settle() throws InterruptedException {
        TestData.settle();
    }

    /**
     * Settles until the condition holds, for work on other threads; gives up after a few seconds.
     */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 50 rounds. It returns without failing if the condition never holds, so callers
        // must assert afterwards.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            settle();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Clicks as a user does and lets the answers arrive.
     */
    protected static void click(View view) throws InterruptedException {
        // performClick runs the view's click listener directly, with no touch events.
        view.performClick();
        settle();
    }

    /**
     * The row the list shows at position, bound as the list binds it.
     */
    @SuppressWarnings("unchecked")
    protected static View item(RecyclerView list, int position) {
        // Builds and binds a fresh holder through the adapter instead of reading a laid-out child,
        // so it works without the list having been measured.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static void writeTable(String table, String json) throws Exception {
        // Overwrites bmob/<table>.json under the app's files directory. Files.write creates no
        // directories, so the bmob folder must already exist.
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(),
                "bmob/" + table + ".json").toPath(), json.getBytes("UTF-8"));
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) throws InterruptedException {
        // setup takes the activity through create, start and resume and makes it visible.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return started;
    }

    protected static Intent next(Activity activity) {
        // Removes and returns the oldest started intent not yet read, so successive calls step
        // through them in order.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Shows the fragment in a plain activity.
     */
    protected static AppCompatActivity host(Fragment fragment) throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists before settle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }
}
