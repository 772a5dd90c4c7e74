/*
 * Tests how UGGameAnalytics maps game calls onto the analytics SDK, read back from the stub's
 * static fields and its events list. Each line in that list is the event kind, its argument list,
 * and a build and user suffix.
 */
package ug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gameanalytics.sdk.GameAnalytics;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ug.cocos.gameanalytics.UGGameAnalytics;

@RunWith(RobolectricTestRunner.class)
public class UGGameAnalyticsTest {
    // setUp names the player: every recorded line carries its id.
    private static final String TAIL = " build=android " + UGSDK.getVersion() + " user=p1";

    @Before
    public void setUp() {
        // Currencies and item types arrive as JSON array strings; the last argument switches both
        // info and verbose logging.
        UGGameAnalytics.init("key", "secret", "[\"gems\",\"coins\"]", "[\"boost\",\"shop\"]", true);
        UGGameAnalytics.setUserID("p1");
        // events is static, so it is emptied after setup to keep earlier tests' lines out of each
        // assertion.
        GameAnalytics.events.clear();
    }

    @Test
    public void initConfiguresLogsResourcesAndBuildThenInitialises() {
        assertTrue(GameAnalytics.infoLog && GameAnalytics.verboseLog);
        assertArrayEquals(new String[] {"gems", "coins"}, GameAnalytics.currencies);
        assertArrayEquals(new String[] {"boost", "shop"}, GameAnalytics.itemTypes);
        assertEquals("android " + UGSDK.getVersion(), GameAnalytics.build);
        assertEquals("key", GameAnalytics.gameKey);

        // Cleared so the next assertion shows that text that is not valid JSON leaves currencies
        // unset, while the valid item types are still applied.
        GameAnalytics.currencies = null;
        UGGameAnalytics.init("key2", "secret", "not json", "[\"boost\"]", false);
        assertFalse(GameAnalytics.infoLog || GameAnalytics.verboseLog);
        assertNull(GameAnalytics.currencies);
        assertArrayEquals(new String[] {"boost"}, GameAnalytics.itemTypes);
        assertEquals("key2", GameAnalytics.gameKey);
    }

    @Test
    public void purchaseIsABusinessEventFromGooglePlay() {
        UGGameAnalytics.trackPurchase("USD", 199, "gems", "pack", "shop", "receipt", "signature");
        // The store google_play is inserted between receipt and signature, and the amount stays an
        // integer.
        assertEquals(List.of("business [USD, 199, gems, pack, shop, receipt, google_play, signature]" + TAIL), GameAnalytics.events);
    }

    @Test
    public void earnIsASourceAndSpendASink() {
        UGGameAnalytics.earn("gems", 100, "shop", "pack");
        UGGameAnalytics.spend("gems", 30, "boost", "speed");
        // Earn maps to Source and spend to Sink, with the amount turned into a float: 100 becomes
        // 100.0.
        assertEquals(List.of("resource [Source, gems, 100.0, shop, pack]" + TAIL,
                "resource [Sink, gems, 30.0, boost, speed]" + TAIL), GameAnalytics.events);
    }

    @Test
    public void progressionStartsWithoutScoreAndEndsWithOne() {
        UGGameAnalytics.startProgression("w1", "forest", "l3");
        UGGameAnalytics.failedProgression("w1", "forest", "l3", 120);
        UGGameAnalytics.completeProgression("w1", "forest", "l3", 480);
        // Start uses the overload without a score; fail and complete pass theirs as floats.
        assertEquals(List.of("progression [Start, w1, forest, l3]" + TAIL,
                "progression [Fail, w1, forest, l3, 120.0]" + TAIL,
                "progression [Complete, w1, forest, l3, 480.0]" + TAIL), GameAnalytics.events);
    }

    @Test
    public void customEventIsADesignEventWithItsValue() {
        UGGameAnalytics.customEvent("tutorial:done", 1);
        assertEquals(List.of("design [tutorial:done, 1.0]" + TAIL), GameAnalytics.events);
    }
}
