/*
 * Registers a React Native view manager that creates NativeAdView instances and forwards props to
 * them. adData is passed straight to the view. The boolean props clickView, creativeView and
 * dislikeView each call the matching setup method on the view, but only when true.
 * getExportedCustomDirectEventTypeConstants declares the direct events this view type can send, so
 * JavaScript handler props with those names receive them.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewManager;

import java.util.Map;

import unnamed.NativeAdView;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Extending ReactViewManager keeps the standard View props and child handling; the
 * createViewInstance override compiles because NativeAdView is a ReactViewGroup.
 */
public class NativeAdViewManager extends ReactViewManager {

    @Override
    public String getName() {
        return NativeAdViewManager.class.getSimpleName();
    }

    @ReactProp(name = "adData")
    public void setAdData(NativeAdView adView, ReadableMap adData) {
        adView.setAdData(adData);
    }

    @ReactProp(name = "clickView")
    public void setClickView(NativeAdView adView, boolean clickAble) {
        // Only true triggers setup. Passing false afterwards leaves an earlier setup in place, and
        // the same holds for the creative and dislike props below.
        if (clickAble) {
            adView.setupClickView();
        }
    }

    @ReactProp(name = "creativeView")
    public void setCreativeView(NativeAdView adView, boolean creativeAble) {
        if (creativeAble) {
            adView.setupCreativeView();
        }
    }

    @ReactProp(name = "dislikeView")
    public void setDislikeView(NativeAdView adView, boolean dislikeAble) {
        if (dislikeAble) {
            adView.setupDislikeView();
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event key maps to a registrationName equal to itself, so a native event named
        // "onAdShow" reaches the JavaScript prop onAdShow. Events sent by the view are delivered
        // only under these keys, so names sent from NativeAdView must match them exactly.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onAdShow", MapBuilder.of("registrationName", "onAdShow"));
        builder.put("onAdClicked", MapBuilder.of("registrationName", "onAdClicked"));
        builder.put("onAdCreativeClick", MapBuilder.of("registrationName", "onAdCreativeClick"));
        builder.put("onDownloadIdle", MapBuilder.of("registrationName", "onDownloadIdle"));
        builder.put("onDownloadActive", MapBuilder.of("registrationName", "onDownloadActive"));
        builder.put("onDownloadPaused", MapBuilder.of("registrationName", "onDownloadPaused"));
        builder.put("onDownloadFailed", MapBuilder.of("registrationName", "onDownloadFailed"));
        builder.put("onDownloadFinished", MapBuilder.of("registrationName", "onDownloadFinished"));
        builder.put("onDownloadInstalled", MapBuilder.of("registrationName", "onDownloadInstalled"));
        return builder.build();
    }

    @Override
    public NativeAdView createViewInstance(ThemedReactContext reactContext) {
        return new NativeAdView(reactContext);
    }
}
