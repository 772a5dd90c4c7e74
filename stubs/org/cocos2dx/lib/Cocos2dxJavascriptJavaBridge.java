// Stand-in for the Cocos2d-x engine's script bridge, which no registry serves. There is no script
// engine here, so evalString logs the script it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
