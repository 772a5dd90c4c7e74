// Stand-in for the GameAnalytics SDK, which no reachable registry serves: it keeps its configuration
// and, once initialised, records each event it would send as a line in events.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameAnalytics {
    public static boolean infoLog, verboseLog;
    public static String[] currencies, itemTypes;
    public static String build, userId, gameKey, secretKey;
    public static final List<String> events = new ArrayList<>();

    public static void setEnabledInfoLog(boolean enabled) {
        infoLog = enabled;
    }

    public static void setEnabledVerboseLog(boolean enabled) {
        verboseLog = enabled;
    }

    public static void configureAvailableResourceCurrencies(String[] values) {
        currencies = values;
    }

    public static void configureAvailableResourceItemTypes(String[] values) {
        itemTypes = values;
    }

    public static void configureBuild(String value) {
        build = value;
    }

    public static void configureUserId(String value) {
        userId = value;
    }

    /**
     * Only stores the key and secret. The real SDK's initialisation also starts a session and
     * sends events to the GameAnalytics servers, while here events are only added to the events
     * list once gameKey is set.
     */
    public static void initializeWithGameKey(Activity activity, String key, String secret) {
        gameKey = key;
        secretKey = secret;
    }

    public static void addBusinessEventWithCurrency(String currency, int amount, String type, String id, String cart,
            String receipt, String store, String signature) {
        record("business", currency, amount, type, id, cart, receipt, store, signature);
    }

    public static void addResourceEventWithFlowType(GAResourceFlowType flow, String currency, float amount, String type,
            String id) {
        record("resource", flow, currency, amount, type, id);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String p1, String p2, String p3) {
        record("progression", status, p1, p2, p3);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String p1, String p2, String p3,
            float score) {
        record("progression", status, p1, p2, p3, score);
    }

    public static void addDesignEventWithEventId(String eventId, float value) {
        record("design", eventId, value);
    }

    private static void record(String kind, Object... fields) {
        if (gameKey == null) {
            return;
        }
        String line = kind + " " + Arrays.toString(fields) + " build=" + build + " user=" + userId;
        events.add(line);
        if (infoLog || verboseLog) {
            Log.i("GameAnalytics", line);
        }
    }
}
