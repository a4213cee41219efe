/*
 * Tests the feed-ad view managers against two test-double ads stored under "f1". Views bound to
 * index 0 take the click, creative and dislike roles; a view bound to index 1 relays download
 * events; and the logo manager shows the logo of the bound ad, or none when the ad is not ready.
 */
package com.velnotix.bubu.components;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.AdRegistry;
import unnamed.FeedAd;
import unnamed.FeedAdHolder;
import unnamed.NativeAdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NativeAdViewManagerTest extends AppTestBase {
    /**
     * Test doubles made directly, whose downloadListener field lets the test call download
     * callbacks by hand.
     */
    private final TTFeedAd first = new TTFeedAd();
    private final TTFeedAd second = new TTFeedAd();
    private NativeAdViewManager manager;

    @Before
    public void registerTwoFeedAds() {
        // Index 0 is first and index 1 is second. The put replaces any "f1" left in the shared
        // registry by another test.
        AdRegistry.getInstance().put("f1", new FeedAdHolder(List.of(new FeedAd(first), new FeedAd(second))));
        manager = registered(NativeAdViewManager.class);
    }

    private NativeAdView adView(int reactTag, int index) {
        NativeAdView adView = (NativeAdView) view(manager, reactTag);
        // Binds after the view is created, the same order in which React applies props to a new
        // view.
        manager.setAdData(adView, map("id", "f1", "index", index));
        return adView;
    }

    @Test
    public void adViewsAreTheAdsClickCreativeAndDislikeAreas() {
        NativeAdView clickArea = (NativeAdView) view(manager, 11);
        // The role may come before the ad.
        manager.setClickView(clickArea, true);
        manager.setAdData(clickArea, map("id", "f1", "index", 0));
        NativeAdView creativeArea = adView(12, 0);
        manager.setCreativeView(creativeArea, true);
        NativeAdView dislikeArea = adView(13, 0);
        manager.setDislikeView(dislikeArea, true);
        // Only the click area is attached; once the looper runs, it reports onAdShow before its
        // click.
        activity.setContentView(clickArea);
        idle();
        clickArea.performClick();
        creativeArea.performClick();
        // The dislike area's click goes to its own listener, which opens the dislike dialog.
        dislikeArea.performClick();

        // Each area gets only the events of its own role: the click area never sees
        // onAdCreativeClick, and the creative area never sees onAdClicked.
        assertEquals(List.of("onAdShow", "onAdClicked"), events(11));
        assertEquals(List.of("onAdCreativeClick"), events(12));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAdsDownloadsReachJsUnderTheExportedNames() {
        // Index 1 binds the view to second, so only second's listener reaches tag 14.
        adView(14, 1);
        second.downloadListener.onIdle();
        second.downloadListener.onDownloadPaused(100, 10, "game.apk", "Game");

        List<Object> names = events(14);
        // "ad_download_idle" and "ad_download_paused" arrive renamed by NativeAdView's prefix
        // mapping.
        assertEquals(List.of("onDownloadIdle", "onDownloadPaused"), names);
        // A name missing from the manager's exported direct events would have no JS prop to reach.
        assertTrue(manager.getExportedCustomDirectEventTypeConstants().keySet().containsAll(names));
    }

    @Test
    public void theLogoShowsTheAdsLogoAndNoneWithoutAReadyAd() {
        NativeAdLogoViewManager logoManager = registered(NativeAdLogoViewManager.class);
        AppCompatImageView logo = view(logoManager, 20);
        // A holder made with a null list is not ready.
        AdRegistry.getInstance().put("f2", new FeedAdHolder(null));

        logoManager.setAdData(logo, map("id", "f1", "index", 1));
        assertSame(second.getAdLogo(), ((BitmapDrawable) logo.getDrawable()).getBitmap());
        // A null adData leaves an image with no bitmap, rather than the previous logo.
        logoManager.setAdData(logo, null);
        assertNull(((BitmapDrawable) logo.getDrawable()).getBitmap());
        logoManager.setAdData(logo, map("id", "f1", "index", 1));
        // Rebinding to an id that is not ready also clears the logo that index 1 had set.
        logoManager.setAdData(logo, map("id", "f2", "index", 0));
        assertNull(((BitmapDrawable) logo.getDrawable()).getBitmap());
    }
}
