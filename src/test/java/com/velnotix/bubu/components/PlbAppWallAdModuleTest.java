/*
 * Tests the app-wall module. A load with options resolves with the caller's id, and the options
 * land in the SDK Setting as reward, title and an opaque colour. The wall's callbacks then reach
 * JS as device events carrying that id. A load with an empty code id, or with no current activity,
 * is rejected instead.
 */
package com.velnotix.bubu.components;

import com.pw.WinLib;
import com.pw.us.IAppWallListener;
import com.pw.us.Setting;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlbAppWallAdModuleTest extends AppTestBase {
    @Test
    public void loadAdResolvesAndTheWallsCallbacksReachJs() {
        RecordingPromise promise = new RecordingPromise();

        registered(PlbAppWallAdModule.class).loadAd("w1", "wall-code", map("activatedReward", 30, "title", "Coins", "color", "#FF8800"), promise);

        // Resolved with exactly the id it was given, and nothing else.
        assertEquals(List.of("w1"), promise);
        // The test SDK records the last Setting passed to load, together with its listener.
        Setting setting = WinLib.lastLoaded;
        assertEquals(30, setting.appWallOpenCoin);
        assertEquals("Coins", setting.appWallTitle);
        // "#FF8800" is expected back as an ARGB int with full alpha.
        assertEquals(0xFFFF8800, setting.appWallColor);
        IAppWallListener wall = (IAppWallListener) setting.listener;
        wall.onClicked();
        wall.onShowed();
        // Only eventType and reward reach JS, both 2; the other two arguments do not appear in the
        // event.
        wall.onReward(2, 60, 2.9);
        assertSent("ad_click", map("id", "w1"));
        assertSent("ad_show", map("id", "w1"));
        assertSent("ad_reward", map("eventType", 2, "reward", 2));
        Map<String, Object> constants = registered(PlbAppWallAdModule.class).getConstants();
        // The exported constants combine the base event names with the reward event and its two
        // reward types.
        assertEquals(List.of("ad_reward", 2, 3, "ad_click", "ad_show"), List.of(constants.get("EVENT_AD_REWARD"), constants.get("EVENT_REWARD_ACTIVATED"), constants.get("EVENT_REWARD_STAYED"), constants.get("EVENT_AD_CLICK"), constants.get("EVENT_AD_SHOW")));
    }

    @Test
    public void loadAdRejectsAnEmptyCodeIdAndAMissingActivity() {
        RecordingPromise emptyCode = new RecordingPromise();
        registered(PlbAppWallAdModule.class).loadAd("w2", "", map(), emptyCode);
        // An empty code id is rejected with the code "AdFailed".
        assertTrue(emptyCode.toString(), ((String) emptyCode.get(0)).startsWith("AdFailed: "));

        // Pausing leaves no current activity, so getActivity throws, and that exception reaches
        // the promise as a Throwable rejection.
        controller.pause();
        RecordingPromise noActivity = new RecordingPromise();
        registered(PlbAppWallAdModule.class).loadAd("w3", "wall-code", map(), noActivity);
        assertTrue(noActivity.get(0) instanceof RuntimeException);
    }
}
