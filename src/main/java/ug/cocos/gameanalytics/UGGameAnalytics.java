/*
 * Forwards game-side calls to the GameAnalytics SDK through static methods. init is meant to run
 * first: it turns the two JSON array strings into string arrays, sets logging, registers the
 * resource currencies and item types, tags the build and then initializes with the shared activity
 * context. The other methods pass their arguments straight through as user, business, resource,
 * progression and design events.
 */
package ug.cocos.gameanalytics;

import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;

import org.json.JSONArray;
import org.json.JSONException;

import ug.UGSDK;
import ug.UGSDKPlugin;

public class UGGameAnalytics extends UGSDKPlugin{
    /**
     * The two list arguments are JSON array text such as ["gold","gems"], which yields the array
     * {"gold", "gems"}. If a string does not parse, the exception is printed and the array stays
     * null. Its configure call below is then skipped, and initialization still goes ahead.
     */
    public static void init(String key, String secret, String availableResourceCurrencies, String availableResourceItemTypes, boolean debug) {
        //resource currencies
        String[] currencies = null;
        try {
            JSONArray jsonA = new JSONArray(availableResourceCurrencies);
            currencies = new String[jsonA.length()];
            for(int i = 0; i < jsonA.length(); i++) {
                currencies[i] = jsonA.getString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //item types
        String[] itemTypes = null;
        try {
            JSONArray jsonA = new JSONArray(availableResourceItemTypes);
            itemTypes = new String[jsonA.length()];
            for(int i = 0; i < jsonA.length(); i++) {
                itemTypes[i] = jsonA.getString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Info and verbose logging both follow the single debug flag.
        GameAnalytics.setEnabledInfoLog(debug);
        GameAnalytics.setEnabledVerboseLog(debug);

        if (currencies != null)
            GameAnalytics.configureAvailableResourceCurrencies(currencies);

        if (itemTypes != null)
            GameAnalytics.configureAvailableResourceItemTypes(itemTypes);

        // The build tag prefixes the SDK version, so a version of 1.2 gives "android 1.2".
        GameAnalytics.configureBuild("android " + UGSDK.getVersion());

        // Initialization is the last step, after every configure call above.
        GameAnalytics.initializeWithGameKey(UGSDK.context, key, secret);
    }

    public static void setUserID(String uid) {
        GameAnalytics.configureUserId(uid);
    }

    public static void trackPurchase(String currency, int amount, String type, String itemId, String cartType, String receipt, String signature) {
        // The store name is fixed to google_play whatever the caller passes, while receipt and
        // signature are forwarded unchanged.
        GameAnalytics.addBusinessEventWithCurrency(currency, amount, type, itemId, cartType, receipt, "google_play", signature);
    }

    public static void earn(String currency, float amount, String itemType, String itemId) {
        // earn and spend differ only in flow type: Source marks resources gained and Sink marks
        // resources spent.
        GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Source, currency, amount, itemType, itemId);
    }
    public static void spend(String currency, float amount, String itemType, String itemId) {
        GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Sink, currency, amount, itemType, itemId);
    }

    public static void startProgression(String category, String world, String level){
        // The start event is the only progression event sent without a score.
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Start,category,world,level);
    }

    public static void failedProgression(String category, String world, String level, float score){
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Fail,category,world,level,score);
    }

    public static void completeProgression(String category, String world, String level, float score){
        GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Complete,category,world,level,score);
    }

    public static void customEvent(String key,float score){
        GameAnalytics.addDesignEventWithEventId(key, score);
    }
}
