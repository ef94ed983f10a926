/*
 * Opens the poster editor with an empty canvas in three ways and checks the size of the sticker
 * view the editor lays out: from a chosen ratio, from a typed width and height, and from a picked
 * photo. Each test starts from the hosting fragment or main activity and clicks through to the
 * intent that opens PosterDetaliActivity. It checks that intent's extras, then starts the editor
 * with it. The photo path uses two helpers. photo writes a PNG to the cache dir. pickAndCrop then
 * answers the picker and, after it, the crop, which the app only starts once the pick result has
 * arrived.
 */
package com.seldano.posterdesignmaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.seldano.posterdesignmaster.activity.MainActivity;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.fragment.DiyCustomFragment;
import com.seldano.posterdesignmaster.fragment.PosterDiyFragment;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import obnevio.StickerViewPoster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A blank canvas by ratio, by size and from a photo.
 */
public class CanvasTest extends AppTest {

    /**
     * Uses the application context, so it works before any activity exists. Every expected canvas
     * width in these tests is derived from this value.
     */
    static int screenWidth() {
        return PosterCommonUtils.getScreenWidth(RuntimeEnvironment.getApplication());
    }

    /**
     * The tests compare the width and height in the layout params the editor gave the sticker
     * view, not a measured size.
     */
    static ViewGroup.LayoutParams canvas(Activity editor) {
        return ((StickerViewPoster) editor.findViewById(R.id.sticker_view)).getLayoutParams();
    }

    /**
     * A photo of the given size and colour on disk.
     */
    static File photo(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // nanoTime in the name gives each call its own file, so two photos made in one test do not
        // overwrite each other. The test also relies on the "photo" prefix to tell an original
        // file from a copy the app made.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the written pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the picker started from activity with the file, then the crop the app starts next.
     */
    static Intent pickAndCrop(Activity activity, File picked) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Takes the first pending start-for-result, so the picker must be the next activity the
        // app started.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadow.callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Settles before looking for the crop intent, which the app only starts in reply to the
        // pick result.
        settle();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Builds and sets up a real crop activity from the app's own intent, so the result code
        // and output come from UCropActivity rather than from the test.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Intent cropped = Shadows.shadowOf(cropper).getResultIntent();
        // Passes UCrop's own result back under the crop's request code. The returned intent lets
        // callers compare its output URI with the sticker's image path.
        shadow.callOnActivityResult(crop.requestCode, Shadows.shadowOf(cropper).getResultCode(), cropped);
        settle();
        return cropped;
    }

    @Test
    public void ratioOpensBlankCanvasOfThatRatio() throws Exception {
        AppCompatActivity activity = host(new PosterDiyFragment());
        // Choosing select_two is expected to send ratio 1f, so the canvas must come out square.
        click(activity.findViewById(R.id.select_two));
        click(activity.findViewById(R.id.process));
        Intent intent = next(activity);
        assertEquals("from_diy", intent.getStringExtra("from"));
        assertEquals(1f, intent.getFloatExtra("prop", 0), 0);
        PosterDetaliActivity editor = start(PosterDetaliActivity.class, intent);
        // Four fifths of the screen width, divided as a float and then truncated; for example,
        // 1080 * 4 / 5f = 864.0 gives 864 for both sides.
        int width = (int) (screenWidth() * 4 / 5f);
        assertEquals(width, canvas(editor).width);
        assertEquals(width, canvas(editor).height);

        // With storage permission denied, pressing process again must only show the
        // permission_failed toast.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.process));
        assertEquals(string(R.string.permission_failed), toast());
    }

    /**
     * Returns null when the fragment refuses the input, as the asserts below rely on.
     */
    private static Intent custom(AppCompatActivity activity, String width, String height) throws Exception {
        ((EditText) activity.findViewById(R.id.input_width)).setText(width);
        ((EditText) activity.findViewById(R.id.input_height)).setText(height);
        click(activity.findViewById(R.id.process));
        return next(activity);
    }

    @Test
    public void customSizeIsCheckedAgainstTheScreen() throws Exception {
        AppCompatActivity activity = host(new DiyCustomFragment());
        int screenHeight = PosterCommonUtils.getScreenHeight(activity);
        // An empty width is refused with a prompt and no intent.
        assertNull(custom(activity, "", "100"));
        assertEquals(string(R.string.please_input_width_height_no), toast());
        // The limit is nine tenths of the screen, using integer division. For example, 1080 * 9 /
        // 10 = 972, so 973 is refused; height is checked the same way.
        assertNull(custom(activity, String.valueOf(screenWidth() * 9 / 10 + 1), "100"));
        assertEquals(string(R.string.width_not_dayu_screen), toast());
        assertNull(custom(activity, "100", String.valueOf(screenHeight * 9 / 10 + 1)));
        assertEquals(string(R.string.height_not_dayu_screen), toast());
        // An accepted size reaches the editor unchanged, with no scaling to the screen.
        Intent intent = custom(activity, "200", "150");
        assertEquals("from_diy_custome", intent.getStringExtra("from"));
        PosterDetaliActivity editor = start(PosterDetaliActivity.class, intent);
        assertEquals(200, canvas(editor).width);
        assertEquals(150, canvas(editor).height);
    }

    @Test
    public void photoIsPickedCompressedCroppedAndOpened() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Selects page 3 before getPage(3).getView() is read, so that the page has been created.
        pager.setCurrentItem(3);
        View tab = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(3).getView();
        click(tab.findViewById(R.id.process));
        // Pressing process before any image is chosen only prompts.
        assertEquals(string(R.string.please_select_image), toast());
        click(tab.findViewById(R.id.add_image));
        // A 2000 by 1000 photo has a 2:1 ratio, which sets the expected canvas height below.
        pickAndCrop(main, photo(2000, 1000, 0xFF2196F3));
        assertNotNull(((ImageView) tab.findViewById(R.id.image)).getDrawable());
        click(tab.findViewById(R.id.process));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("from_diy_image", intent.getStringExtra("from"));
        // image_url must point to a file the app wrote, not the picked one, which is why its name
        // must not start with "photo".
        File cropped = new File(intent.getStringExtra("image_url"));
        assertTrue(cropped.isFile());
        assertFalse(cropped.getName().startsWith("photo"));
        PosterDetaliActivity editor = start(PosterDetaliActivity.class, intent);
        // Width is four fifths of the screen and height follows the photo's 2:1 ratio. For
        // example, 864 gives a height of 864 / 2 = 432.
        int width = (int) (screenWidth() * 4 / 5f);
        assertEquals(width, canvas(editor).width);
        assertEquals(width / 2, canvas(editor).height);
    }
}
