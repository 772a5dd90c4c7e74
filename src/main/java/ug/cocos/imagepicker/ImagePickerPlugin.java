/*
 * Lets script code pick an image from the device gallery, crop it and get it back as a
 * Base64-encoded PNG written to a cache file. browse stores the script callback name and id in
 * static fields, then launches the picker activity. The host later routes the result to
 * onActivityResult. That method encodes the bitmap, writes the file and calls the script callback
 * on the GL thread. The callback gets status 1 and the file path, or -1 on cancel or missing data.
 * Only one pick can be pending, because a new browse overwrites the stored callback.
 */
package ug.cocos.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import ug.UGSDK;
import ug.UGSDKPlugin;

public class ImagePickerPlugin extends UGSDKPlugin {
    /**
     * Shared between browse and the later result: set before the picker starts and read when the
     * callback script is built.
     */
    private static String callbackUUID;
    private static String callbackFunction;
    /**
     * Request code that lets onActivityResult ignore results from other requests.
     */
    private static final int RESULT_REQ_ID = 1002;

    public static void register() {
        // Keeps a single instance registered however often register is called.
        if (!UGSDK.hasPlugin(ImagePickerPlugin.class)) {
            UGSDK.registerPlugin(new ImagePickerPlugin());
        }
    }

    public ImagePickerPlugin() {
        Log.e("SDK", "init:ImagePickerPlugin");
    }

    public static void browse(final String callbackFun, final String uuid, final int width, final int height) {
        Log.i("ImagePicker", callbackFun + ":" + uuid + ":" + width + ":" + height);
        callbackUUID = uuid;
        callbackFunction = callbackFun;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // These extras ask the picker to crop to a square (aspect 1:1) scaled to width by height.
        // They also ask it to return the bitmap itself in the result extras under "data", which
        // onActivityResult reads.
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", true);
        UGSDK.context.startActivityForResult(intent, RESULT_REQ_ID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("ImagePickerPlugin", "onActivityResult");
        if (requestCode == RESULT_REQ_ID) {
            if (resultCode == Activity.RESULT_OK) {

                Bundle extras = intent.getExtras();
                Bitmap bmp = extras != null ? extras.getParcelable("data") : null;
                if (bmp != null) {

                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, bao);
                    byte[] ba = bao.toByteArray();
                    // The PNG bytes are already in ba, so the bitmap can be released here.
                    bmp.recycle();

                    String encodeStr = Base64.encodeToString(ba, Base64.NO_WRAP);
                    String path = "";
                    try {
                        // Each pick overwrites the same cache file. If creating or writing it
                        // fails, path stays empty and the callback below still reports status 1
                        // with an empty path.
                        File f = new File(UGSDK.context.getCacheDir(), "temp.txt");
                        f.createNewFile();
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            fos.write(encodeStr.getBytes());
                        }
                        path = f.getAbsolutePath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final String fPath = path;
                    UGSDK.context.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // With callback onPick and id abc, the script reads onPick("abc", 1,
                            // "/.../cache/temp.txt").
                            String script = callbackFunction + "(\"" + callbackUUID + "\", 1, \"" + fPath + "\")";
                            Cocos2dxJavascriptJavaBridge.evalString(script);
                        }
                    });
                } else {
                    // A result with no extras or no bitmap is reported as failure.
                    UGSDK.context.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            String script = callbackFunction + "(\"" + callbackUUID + "\", -1)";
                            Cocos2dxJavascriptJavaBridge.evalString(script);
                        }
                    });
                }
            } else {
                // A cancelled or failed pick reports status -1 and no path.
                UGSDK.context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String script = callbackFunction + "(\"" + callbackUUID + "\", -1)";
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }
        }
    }
}
