/*
 * Drives PlbInteractionAdModule through the stub ad SDK. WinLib.load answers within the call, so
 * loadAd settles its promise at once, and a loaded id is kept in the AdRegistry singleton as an
 * InteractionAdHolder. showAd opens the stub's dialog, whose show and dismiss notices reach the
 * module through the listener in the Setting it built. WinLib.lastLoaded keeps that Setting, so a
 * test can also play the SDK's download calls on the same listener. Each test then checks what a
 * RecordingPromise recorded and which calls reached the JS side.
 */
package com.velnotix.bubu.components;

import com.pw.WinLib;
import com.pw.us.IInteractionListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.AdRegistry;
import unnamed.InteractionAdHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlbInteractionAdModuleTest extends AppTestBase {
    @Test
    public void loadAdResolvesAndRegistersTheAd() {
        RecordingPromise promise = new RecordingPromise();

        registered(PlbInteractionAdModule.class).loadAd("i1", "inter-code", map(), promise);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Resolved once: the load timeout, stopped by the answer, rejects nothing afterwards.
        assertEquals(List.of("i1"), promise);
        assertTrue(AdRegistry.getInstance().get("i1") instanceof InteractionAdHolder);
    }

    @Test
    public void showAdResolvesOnceShownAndReportsCloseAndDownloads() {
        PlbInteractionAdModule module = registered(PlbInteractionAdModule.class);
        module.loadAd("i2", "inter-code", map(), new RecordingPromise());
        // WinLib.load stores the module's Setting in lastLoaded, so this is the module's own SDK
        // listener, cast so the test can make the interaction-ad calls itself.
        IInteractionListener sdk = (IInteractionListener) WinLib.lastLoaded.listener;
        RecordingPromise shown = new RecordingPromise();

        module.showAd("i2", shown);
        // A dialog hands its show notice to the main looper rather than calling the listener
        // inside show(), so onShowed, and with it the resolve, only runs once the looper is idled.
        idle();
        assertEquals(List.of("i2"), shown);

        // Dismissing fires the stub's dismiss listener, which calls onClosed; that notice is
        // queued too, so the idle that follows is what lets ad_close go out.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        sdk.onDownloadStarted("com.example.game");
        sdk.onDownloadFinished("com.example.game", "/sdcard/game.apk");
        sdk.onInstalled("com.example.game", "/sdcard/game.apk");
        assertSent("ad_close", map("id", "i2"));
        assertSent("ad_download_stated", map("pkgName", "com.example.game"));
        // Each recorded JS call is [module, method, arguments...], so index 2 is the first
        // argument, the event name. The start, finish and install calls all go out under this one
        // name, which makes the count 3.
        assertEquals(3, reactContext.jsCalls.stream().filter(call -> call.get(2).equals("ad_download_stated")).count());
    }

    @Test
    public void showAdOfAnUnloadedIdAndLoadAdOfAnEmptyCodeIdReject() {
        RecordingPromise unloaded = new RecordingPromise();
        registered(PlbInteractionAdModule.class).showAd("never-loaded", unloaded);
        // The promise records the Throwable it was rejected with.
        assertTrue(unloaded.get(0) instanceof IllegalArgumentException);

        RecordingPromise emptyCode = new RecordingPromise();
        registered(PlbInteractionAdModule.class).loadAd("i3", "", map(), emptyCode);
        // The stub's load calls onError for an empty code id; the first recorded entry is then a
        // String with this prefix. Passing toString as the message shows everything that was
        // recorded if the check fails.
        assertTrue(emptyCode.toString(), ((String) emptyCode.get(0)).startsWith("AdFailed: "));
    }
}
