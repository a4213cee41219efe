/*
 * Tests the express-ad view manager on a container bound to ad "e1" of a two-ad batch. Binding
 * renders the chosen ad once into the container, reports render, click and measure events on tag
 * 7, and rebinding either keeps, swaps or clears the child. The second test checks which SDK
 * download callbacks reach JS and under which names.
 */
package com.velnotix.bubu.components;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Before;
import org.junit.Test;


import unnamed.AdRegistry;
import unnamed.ExpressAdHolder;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NativeExpressAdViewManagerTest extends AppTestBase {
    private NativeExpressAdViewManager manager;
    private FrameLayout container;
    private TTNativeExpressAd second;

    @Before
    public void registerTwoExpressAds() {
        // Kept in a field so the tests can reach its view and its download listener.
        second = new TTNativeExpressAd(activity);
        AdRegistry.getInstance().put("e1", new ExpressAdHolder(List.of(new TTNativeExpressAd(activity), second)));
        manager = registered(NativeExpressAdViewManager.class);
        container = view(manager, 7);
        // Attaching the container lets the looper measure it, which produces the onMeasured event.
        activity.setContentView(container);
    }

    @Test
    public void adDataRendersTheAdAtItsIndexOnceAndReportsClicks() {
        manager.setAdData(container, map("id", "e1", "index", 1));
        View adView = second.getExpressAdView();
        // Built before idle from the ad view's measured size. Width and height are sent as doubles
        // in this event.
        WritableNativeMap rendered = map("id", "e1", "index", 1, "width", (double) adView.getMeasuredWidth(), "height", (double) adView.getMeasuredHeight());
        idle();
        adView.performClick();

        assertEquals(1, container.getChildCount());
        assertSame(adView, container.getChildAt(0));
        // The tag "id#index" identifies which ad the container is showing.
        assertEquals("e1#1", adView.getTag());
        assertSent(7, "topRenderSuccess", rendered);
        assertSent(7, "topAdClicked", map("id", "e1", "index", 1));
        // Here the sizes are ints, unlike the doubles in the render event.
        assertSent(7, "onMeasured", map("width", container.getMeasuredWidth(), "height", container.getMeasuredHeight()));

        // The same ad is not rendered again; no id empties the container.
        manager.setAdData(container, map("id", "e1", "index", 1));
        // Binding the same id and index again renders nothing new, so only one render success is
        // recorded.
        assertEquals(1, events(7).stream().filter("topRenderSuccess"::equals).count());
        // The same id at another index shows that other ad.
        manager.setAdData(container, map("id", "e1", "index", 0));
        assertEquals("e1#0", container.getChildAt(0).getTag());
        // A map with no id leaves the container empty.
        manager.setAdData(container, map());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void downloadsReachJsUnderExportedNames() {
        manager.setAdData(container, map("id", "e1", "index", 1));
        // Clearing the recorded calls makes events(7) list only the download events that follow.
        reactContext.jsCalls.clear();
        second.downloadListener.onIdle();
        second.downloadListener.onDownloadActive(100, 10, "game.apk", "Game");
        second.downloadListener.onDownloadFailed(100, 10, "game.apk", "Game");
        second.downloadListener.onDownloadFinished(100, "game.apk", "Game");
        second.downloadListener.onInstalled("game.apk", "Game");

        // Idle produces no event, and the active callback arrives as onDownloadStarted, so four
        // events come from five callbacks.
        assertEquals(List.of("onDownloadStarted", "onDownloadFailed", "onDownloadFinished", "onDownloadInstalled"), events(7));
        // Byte counts arrive as doubles, 100.0 and 10.0.
        assertSent(7, "onDownloadStarted", map("totalBytes", 100.0, "currBytes", 10.0, "fileName", "game.apk", "appName", "Game"));
        assertTrue(manager.getExportedCustomDirectEventTypeConstants().keySet().containsAll(events(7)));
    }
}
