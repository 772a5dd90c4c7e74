package ug;

import android.content.Intent;

/**
 * A plug-in held by UGSDK; it hears the results that reach the game's activity.
 */
public class UGSDKPlugin {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
