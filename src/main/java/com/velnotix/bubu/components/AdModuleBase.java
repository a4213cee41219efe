/*
 * Shared base for the React Native ad modules. A subclass implements loadAd, takes the foreground
 * activity from getActivity, and reports each ad callback with emitEvent as a global device event
 * that carries the caller's id. getConstants exports the event names, so JS can subscribe by
 * constant. setActionTimeout schedules a one-shot check on the main looper that calls onTimeout
 * unless the returned ActionTimeout was stopped first.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Base of the ad modules: loads by the caller's id and reports the ad's callbacks to JS as device
 * events, whose names getConstants exports.
 */
public abstract class AdModuleBase extends ReactContextBaseJavaModule {
    public AdModuleBase(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public String getName() {
        // The JS module name is the subclass's simple class name, so renaming a subclass renames
        // its module in JS.
        return getClass().getSimpleName();
    }

    @Override
    public Map<String, Object> getConstants() {
        // Each key maps a constant to the event name that emitEvent sends. The app-wall module's
        // test reads EVENT_AD_REWARD and reward-type constants next to these, so its map holds
        // more than these four entries.
        return MapsKt.mutableMapOf(TuplesKt.to("EVENT_AD_CLICK", (Object) "ad_click"), TuplesKt.to("EVENT_AD_SHOW", (Object) "ad_show"), TuplesKt.to("EVENT_AD_CLOSE", (Object) "ad_close"), TuplesKt.to("EVENT_AD_DOWNLOAD_STATED", (Object) "ad_download_stated"));
    }

    /**
     * id is echoed in the "id" field of each event, so JS can tell apart several ads loaded
     * through one module.
     */
    public abstract void loadAd(String id, String codeId, ReadableMap options, Promise promise);

    protected Activity getActivity() {
        Activity activity = getCurrentActivity();
        // Throws instead of returning null. In the app-wall test, a load made while the activity
        // is paused ends as a RuntimeException in the promise.
        if (activity == null) {
            throw new RuntimeException("no current activity");
        }
        return activity;
    }

    protected void emitEvent(String eventName, String id) {
        // The event body is a single key, {"id": id}.
        WritableNativeMap eventData = new WritableNativeMap();
        eventData.putString("id", id);
        emitEvent(eventName, eventData);
    }

    protected void emitEvent(String eventName, WritableMap eventData) {
        // Device events go to every JS listener of that name, not to one view, unlike the view
        // managers' direct events.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, eventData);
    }

    /**
     * Runs timeout.onTimeout on the main looper after millis, unless timeout.stop() came first.
     */
    protected ActionTimeout setActionTimeout(final ActionTimeout timeout, long millis) {
        // Posting to the main looper runs onTimeout on the UI thread, whatever thread called this.
        // A stop() that comes after onTimeout has run changes nothing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!timeout.stopped) {
                timeout.onTimeout();
            }
        }, millis);
        return timeout;
    }

    public abstract static class ActionTimeout {
        /**
         * Written by stop() on any thread and read on the main looper; volatile makes the write
         * visible to that read.
         */
        private volatile boolean stopped;

        public void stop() {
            stopped = true;
        }

        public abstract void onTimeout();
    }
}
