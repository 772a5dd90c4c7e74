/*
 * Tests the image picker through the game's activity: browse starts a request, answer returns a
 * result that GameActivity forwards through UGSDK to the picker, and scripts reads back the calls
 * the bridge logged. A good pick is expected to leave Base64 PNG text in the cache and call the
 * callback with 1 and the file path; every failed pick calls it with -1 only.
 */
package ug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import ug.cocos.imagepicker.ImagePickerPlugin;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerPluginTest {
    private GameActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Registered twice on purpose: each test still expects one script per pick, so a repeated
        // register must not add a second listener.
        ImagePickerPlugin.register();
        ImagePickerPlugin.register();
    }

    /**
     * Fails if no request was started, and checks the picker's request code 1002 before it
     * delivers the result; the request is returned so callers can read its extras.
     */
    private IntentForResult answer(int resultCode, Intent data) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started;
    }

    private static List<String> scripts() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(item -> item.msg).toList();
    }

    @Test
    public void pickIsWrittenAsBase64PngAndReportedOnceByTheOnePicker() throws Exception {
        ImagePickerPlugin.browse("onPicked", "u1", 40, 30);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Intent started = answer(Activity.RESULT_OK, new Intent().putExtra("data", bitmap)).intent;
        assertEquals("true", started.getStringExtra("crop"));
        assertEquals(40, started.getIntExtra("outputX", 0));
        assertEquals(30, started.getIntExtra("outputY", 0));

        File file = new File(activity.getCacheDir(), "temp.txt");
        byte[] png = Base64.decode(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // prove the format.
        assertEquals("PNG", new String(png, 1, 3));
        Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(40, decoded.getWidth());
        assertEquals(30, decoded.getHeight());
        assertEquals(List.of("onPicked(\"u1\", 1, \"" + file.getAbsolutePath() + "\")"), scripts());
    }

    @Test
    public void cancelAndResultsWithoutBitmapReportFailure() {
        ImagePickerPlugin.browse("onPicked", "u2", 8, 8);
        answer(Activity.RESULT_CANCELED, null);
        ImagePickerPlugin.browse("onPicked", "u3", 8, 8);
        answer(Activity.RESULT_OK, new Intent());
        ImagePickerPlugin.browse("onPicked", "u4", 8, 8);
        // Extras without a bitmap under data also count as a failure.
        answer(Activity.RESULT_OK, new Intent().putExtra("crop", 1));
        assertEquals(List.of("onPicked(\"u2\", -1)", "onPicked(\"u3\", -1)", "onPicked(\"u4\", -1)"), scripts());
    }
}
