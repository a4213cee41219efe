/*
 * Manages NativeAdContainer views and attaches a PwNativeAd, found in AdRegistry by the id in the
 * adData prop, to each container. setAdData hands the container to the holder and to the ad, and
 * installs a listener that turns click, show, download and install callbacks into direct events.
 * It then tags the container with the id, so later props with the same id are ignored. Events go
 * through RCTEventEmitter of the current React context, addressed by the container's view id,
 * under the names exported by getExportedCustomDirectEventTypeConstants.
 */
package com.velnotix.bubu.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.pw.view.NativeAdContainer;

import java.util.Map;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import com.facebook.react.uimanager.annotations.ReactProp;

public final class PlbNativeAdContainerManager extends ViewGroupManager<NativeAdContainer> {

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected NativeAdContainer createViewInstance(final ThemedReactContext context) {
        return new NativeAdContainer(context);
    }

    @Override
    public String getName() {
        return PlbNativeAdContainerManager.class.getSimpleName();
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each key equals its registrationName and must match the EVENT_ constants used by the
        // listener, or JavaScript handlers will not receive those events.
        return MapsKt.mutableMapOf(TuplesKt.to("onAdShow", MapsKt.mapOf(TuplesKt.to("registrationName", "onAdShow"))), TuplesKt.to("onAdClicked", MapsKt.mapOf(TuplesKt.to("registrationName", "onAdClicked"))), TuplesKt.to("onDownloadStarted", MapsKt.mapOf(TuplesKt.to("registrationName", "onDownloadStarted"))), TuplesKt.to("onDownloadFinished", MapsKt.mapOf(TuplesKt.to("registrationName", "onDownloadFinished"))), TuplesKt.to("onInstalled", MapsKt.mapOf(TuplesKt.to("registrationName", "onInstalled"))));
    }

    /**
     * Walks from the view's context to its application, which must implement ReactApplication,
     * then to the host, the instance manager and the current React context. If any link is
     * missing, for example before the React context exists, the event is dropped without an error.
     */
    private final void emitEvent(View target, String eventName, WritableMap params) {
        ReactApplication reactApplication;
        Context origContext = target.getContext();
        Context applicationContext = origContext.getApplicationContext();
        if (!(applicationContext instanceof ReactApplication)) {
            // Nulling other application types lets the cast below succeed and sends those cases to
            // the null check.
            applicationContext = null;
        }
        reactApplication = (ReactApplication) applicationContext;

        if (reactApplication != null) {
            ReactNativeHost host = reactApplication.getReactNativeHost();
            if (host != null) {
                ReactInstanceManager instanceManager = host.getReactInstanceManager();
                if (instanceManager != null) {
                    ReactContext reactContext = instanceManager.getCurrentReactContext();
                    if (reactContext != null) {
                        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(target.getId(), eventName, params);
                    }
                }
            }
        }
    }

    /**
     * Wraps a bare id into a map with a single "id" key, for events that carry nothing else.
     */
    private final void emitEvent(View target, String eventName, String id) {
        WritableMap eventData = new WritableNativeMap();
        eventData.putString("id", id);
        emitEvent(target, eventName, eventData);
    }

    @ReactProp(name = "adData")
    public final void setAdData(final NativeAdContainer parent, final ReadableMap adData) {
        // adData must not be null here, since hasKey is called on it directly.
        if (!adData.hasKey("id")) return;
        final String id = adData.getString("id");
        if (id == null) return;
        Object oldTag = parent.getTag();
        // The container is already bound to this ad
        if (id.equals(oldTag)) {
            return;
        }

        AdHolder ad = AdRegistry.getInstance().get(id);
        // Any other holder type returns before tagging, leaving the container bound as it was.
        if (!(ad instanceof PwNativeAdHolder)) return;
        PwNativeAdHolder pwAd = (PwNativeAdHolder) ad;
        pwAd.setContainer(parent);

        final PwNativeAd pwNativeAd = pwAd.getAd();
        if (pwNativeAd != null) {
            // The container is registered with the ad before the listener is set.
            pwNativeAd.registerContainer(parent);
        }

        if (pwNativeAd != null) {
            pwNativeAd.setListener(new PwNativeAd.Listener() {
                @Override
                public void onClicked() {
                    emitEvent(parent,  EVENT_AD_CLICKED, id);
                }

                @Override
                public void onDownloadFinished(String apkPath) {
                    WritableMap eventData = new WritableNativeMap();
                    eventData.putString("id", id);
                    // pkgName comes from the adData captured at binding time, and is added only
                    // when that prop contained it.
                    if (adData.hasKey("pkgName")) eventData.putString("pkgName", adData.getString("pkgName"));
                    eventData.putString("apkPath", apkPath);
                    emitEvent(parent,  EVENT_DOWNLOAD_FINISHED, eventData);
                }

                @Override
                public void onDownloadStarted() {
                    WritableMap eventData = new WritableNativeMap();
                    eventData.putString("id", id);
                    if (adData.hasKey("pkgName")) eventData.putString("pkgName", adData.getString("pkgName"));
                    emitEvent(parent,  EVENT_DOWNLOAD_STARTED, eventData);
                }

                @Override
                public void onInstalled() {
                    WritableMap eventData = new WritableNativeMap();
                    eventData.putString("id", id);
                    if (adData.hasKey("pkgName")) eventData.putString("pkgName", adData.getString("pkgName"));
                    emitEvent(parent,  EVENT_INSTALLED, eventData);
                }

                @Override
                public void onShowed() {
                    emitEvent(parent,  EVENT_AD_SHOW, id);
                }
            });
        }

        // The tag is set even when getAd returned null, so a later call with the same id returns
        // early without retrying.
        parent.setTag(id);
    }

    private static final String EVENT_AD_SHOW = "onAdShow";
    private static final String EVENT_AD_CLICKED = "onAdClicked";
    private static final String EVENT_DOWNLOAD_STARTED = "onDownloadStarted";
    private static final String EVENT_DOWNLOAD_FINISHED = "onDownloadFinished";
    private static final String EVENT_INSTALLED = "onInstalled";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
