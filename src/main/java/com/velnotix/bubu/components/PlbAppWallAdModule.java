/*
 * Lets JavaScript load an app-wall ad through WinLib, configured by a Setting built from the
 * activity, the code id and optional extras. loadAd resolves with the caller's id once the wall
 * reports it is loaded, or rejects with code "AdFailed". Clicks, shows and rewards that follow
 * arrive as module events rather than through the promise. getConstants adds reward event names
 * and codes to those from AdModuleBase.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.graphics.Color;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.pw.WinLib;
import com.pw.us.IAppWallListener;
import com.pw.us.Setting;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlbAppWallAdModule extends AdModuleBase {
    public PlbAppWallAdModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        // Entries are added to the map returned by the base class, so that map has to be mutable.
        Map<String, Object> methodConstants = super.getConstants();
        methodConstants.put("EVENT_AD_REWARD", "ad_reward");
        methodConstants.put("EVENT_REWARD_ACTIVATED", 2);
        methodConstants.put("EVENT_REWARD_STAYED", 3);
        return methodConstants;
    }

    @Override
    @ReactMethod
    public void loadAd(final String id, String codeId, ReadableMap extraOpts, final Promise promise) {
        Activity activity;
        try {
            // A RuntimeException from getActivity becomes a rejection, so loading never starts
            // without an activity.
            activity = getActivity();
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }
        Setting setting = new Setting(activity, 106, codeId, new IAppWallListener(){

            @Override
            public void onError(String message) {
                promise.reject("AdFailed", message);
            }

            @Override
            public void onClicked() {
                emitEvent("ad_click", id);
            }

            @Override
            public void onLoaded(Setting setting) {
                promise.resolve(id);
            }

            @Override
            public void onReward(int reward_type, int reward_time, double reward_num) {
                WritableNativeMap eventData = new WritableNativeMap();
                eventData.putInt("eventType", reward_type);
                // eventType carries reward_type, which scripts can compare with
                // EVENT_REWARD_ACTIVATED (2) and EVENT_REWARD_STAYED (3). The int cast truncates
                // reward_num toward zero, so 2.9 becomes 2.
                eventData.putInt("reward", (int) reward_num);
                emitEvent("ad_reward", eventData);
            }

            @Override
            public void onShowed() {
                emitEvent("ad_show", id);
            }
        });
        // extraOpts must not be null, but each key in it is optional; options that are absent keep
        // the Setting's own values.
        if (extraOpts.hasKey("activatedReward")) {
            setting.setAppWallOpenCoin(extraOpts.getInt("activatedReward"));
        }
        if (extraOpts.hasKey("title")) {
            setting.setAppWallTitle(extraOpts.getString("title"));
        }
        if (extraOpts.hasKey("color")) {
            // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException
            // for text it cannot parse, which escapes loadAd before WinLib.load is reached.
            setting.setAppWallColor(Color.parseColor(extraOpts.getString("color")));
        }
        // Loading begins only after every extra option has been applied to the Setting.
        WinLib.load(setting);
    }

    public static final String EVENT_AD_REWARD = "ad_reward";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
