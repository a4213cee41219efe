/*
 * Checks that the adData prop of PlbNativeAdContainerManager ties a stub NativeAdContainer to the
 * native ad registered under the given id. A bound container is tagged with that id. Its
 * AdListener turns the container's show, click and download callbacks into events for view 30, the
 * id passed to both view() and assertSent. Each event carries the ad id, and carries pkgName only
 * when the prop map had one. The @Before puts ad n1 into the AdRegistry singleton before the
 * manager and its view are made.
 */
package com.velnotix.bubu.components;

import com.pw.view.NativeAdContainer;

import org.junit.Before;
import org.junit.Test;

import unnamed.AdRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PlbNativeAdContainerManagerTest extends AppTestBase {
    private PlbNativeAdContainerManager manager;
    private NativeAdContainer container;

    @Before
    public void registerANativeAd() {
        AdRegistry.getInstance().put("n1", new PwNativeAdHolder(new PwNativeAd()));
        manager = registered(PlbNativeAdContainerManager.class);
        container = view(manager, 30);
    }

    @Test
    public void adDataBindsTheContainerAndItsCallbacksReachJs() {
        manager.setAdData(container, map("id", "n1", "pkgName", "com.example.game"));
        // Attaching the container to a window is what makes the stub call onShowed. This has to
        // follow setAdData so that adListener is already set; otherwise no onAdShow goes out.
        activity.setContentView(container);
        // The stub's own click listener calls adListener.onClicked, which gives onAdClicked.
        container.performClick();
        // The stub has no download of its own, so these calls are made on adListener directly. The
        // apkPath passed here reappears in the onDownloadFinished event.
        container.adListener.onDownloadStarted();
        container.adListener.onDownloadFinished("/sdcard/game.apk");
        container.adListener.onInstalled();

        assertEquals("n1", container.getTag());
        assertSent(30, "onAdShow", map("id", "n1"));
        assertSent(30, "onAdClicked", map("id", "n1"));
        assertSent(30, "onDownloadStarted", map("id", "n1", "pkgName", "com.example.game"));
        assertSent(30, "onDownloadFinished", map("id", "n1", "pkgName", "com.example.game", "apkPath", "/sdcard/game.apk"));
        assertSent(30, "onInstalled", map("id", "n1", "pkgName", "com.example.game"));
    }

    @Test
    public void anUnknownIdLeavesTheContainerUntaggedAndNoPkgNameIsLeftOut() {
        manager.setAdData(container, map("id", "not-registered"));
        // An id with no registered ad leaves the tag unset, so no ad is bound.
        assertNull(container.getTag());

        manager.setAdData(container, map("id", "n1"));
        container.adListener.onDownloadStarted();
        // This time the prop map has no pkgName, so the event data holds only the id.
        assertSent(30, "onDownloadStarted", map("id", "n1"));
    }
}
