/*
 * Drives a React Native image view that shows the logo bitmap of one feed ad. The ad is found in
 * AdRegistry by the id in the adData prop and picked from its list by index; the image is cleared
 * whenever the prop is null or no ready holder exists.
 */
package com.velnotix.bubu.components;

import android.support.v7.widget.AppCompatImageView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.List;

import unnamed.AdRegistry;
import unnamed.FeedAd;
import unnamed.FeedAdHolder;
import com.facebook.react.uimanager.annotations.ReactProp;

public class NativeAdLogoViewManager extends SimpleViewManager<AppCompatImageView> {

    @Override
    public String getName() {
        return NativeAdLogoViewManager.class.getSimpleName();
    }

    @ReactProp(name = "adData")
    public void setAdData(AppCompatImageView logoView, ReadableMap adData) {
        if (adData == null) {
            logoView.setImageBitmap(null);
            return;
        }

        FeedAdHolder adHolder = (FeedAdHolder) AdRegistry.getInstance().get(adData.getString("id"));
        // A missing holder and a holder that is not yet ready both clear the image, so a reused
        // view never keeps the logo of an earlier ad.
        if (adHolder == null || !adHolder.isReady()) {
            logoView.setImageBitmap(null);
            return;
        }

        List<FeedAd> nextAdList = adHolder.getAd();
        // The index is zero-based: index 2 takes the third FeedAd in the list the holder returns.
        FeedAd feedAd = nextAdList.get(adData.getInt("index"));
        logoView.setImageBitmap(feedAd.getNativeAd().getAdLogo());
    }

    @Override
    protected AppCompatImageView createViewInstance(ThemedReactContext reactContext) {
        return new AppCompatImageView(reactContext);
    }

}
