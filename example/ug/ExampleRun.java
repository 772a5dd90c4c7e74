/*
 * Runs the game's activity under Robolectric and drives both plug-ins as the game script would,
 * printing results instead of asserting them: two picks of the image picker, one answered with a
 * bitmap and one cancelled, then a full round of analytics calls.
 */
package ug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ug.cocos.gameanalytics.UGGameAnalytics;
import ug.cocos.imagepicker.ImagePickerPlugin;

/** Plays the game's script and the gallery app. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void play() {
        // Set first so that Log output, including the bridge's callback scripts and the analytics
        // event lines, is echoed to standard output.
        ShadowLog.stream = System.out;
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        ImagePickerPlugin.register();
        ImagePickerPlugin.browse("onPicked", "pick-1", 128, 128);
        Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888));
        // The result goes to GameActivity.onActivityResult, which forwards it through UGSDK to the
        // picker; an OK result with a bitmap under data is the success case.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
        System.out.println("temp.txt: " + new File(activity.getCacheDir(), "temp.txt").length() + " bytes");
        ImagePickerPlugin.browse("onPicked", "pick-2", 64, 64);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        UGGameAnalytics.init("game-key", "secret", "[\"gems\"]", "[\"shop\"]", true);
        UGGameAnalytics.setUserID("player-7");
        UGGameAnalytics.trackPurchase("USD", 199, "gems", "pack", "shop", "receipt", "signature");
        UGGameAnalytics.earn("gems", 100, "shop", "pack");
        UGGameAnalytics.spend("gems", 30, "boost", "speed");
        UGGameAnalytics.startProgression("w1", "forest", "l3");
        UGGameAnalytics.failedProgression("w1", "forest", "l3", 120);
        UGGameAnalytics.completeProgression("w1", "forest", "l3", 480);
        UGGameAnalytics.customEvent("tutorial:done", 1);
    }
}
