package ug;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The plug-ins' core: the game's activity and the registered plug-ins.
 */
public class UGSDK {
    public static Cocos2dxActivity context;
    private static final List<UGSDKPlugin> plugins = new ArrayList<>();

    public static String getVersion() {
        return "1.0.0";
    }

    public static boolean hasPlugin(Class<? extends UGSDKPlugin> type) {
        return plugins.stream().anyMatch(type::isInstance);
    }

    public static void registerPlugin(UGSDKPlugin plugin) {
        plugins.add(plugin);
    }

    /**
     * The game's activity calls this from its own onActivityResult.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (UGSDKPlugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
