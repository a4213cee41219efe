/*
 * Puts TTNativeExpressAd ads, looked up in AdRegistry, into a FrameLayout container created by
 * this manager. When the adData prop changes, setAdData picks the ad by id and index from an
 * ExpressAdHolder. It attaches interaction and download listeners that pass events to emitEvent on
 * the container, moves the ad's view into the container, tags it as "id#index" and asks the ad to
 * render. That tag lets a later call with the same id and index return early instead of binding
 * again. The container also reports its measured size as an onMeasured event.
 */
package com.velnotix.bubu.components;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.List;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.ExpressAdHolder;
import com.facebook.react.uimanager.annotations.ReactProp;
import unnamed.RCTHeightAdjustmentView;

public final class NativeExpressAdViewManager extends NativeExpressAdViewManagerBase<FrameLayout> {
    @ReactProp(name = "adData")
    public final void setAdData(final FrameLayout parent, final ReadableMap adData) {
        // Null data, or data without an id, empties the container so no stale ad stays visible.
        if (adData == null || !adData.hasKey("id")) {
            parent.removeAllViews();
            return;
        }

        AdHolder holder = AdRegistry.getInstance().get(adData.getString("id"));
        // No holder, or a holder of another type, returns without touching the container, so
        // whatever it already shows stays.
        if (!(holder instanceof ExpressAdHolder)) {
            return;
        }
        final ExpressAdHolder expressHolder = (ExpressAdHolder) holder;

        // The holder gets the container before the same-ad check, so it is updated even when the
        // early return below skips the rebind.
        expressHolder.setContainer(parent);
        if (parent.getChildCount() > 0) {
            View currentAdView = parent.getChildAt(0);
            Object currentTag = currentAdView != null ? currentAdView.getTag() : null;
            // The key uses the same format as the tag set after addView; for example, id "feed"
            // with index 3 gives "feed#3".
            String id = adData.getString("id") + "#" + adData.getInt("index");
            // The container already shows this ad: same id and index
            if (currentTag == null ? id == null : currentTag.equals(id)) {
                return;
            }
        }
        final List<TTNativeExpressAd> nextAdList = expressHolder.getAd();

        if (nextAdList == null) return;
        // The index is zero-based into the holder's list; a null entry at that position ends the
        // call with the container unchanged.
        TTNativeExpressAd nativeExpressAd = nextAdList.get(adData.getInt("index"));
        if (nativeExpressAd == null) {
            return;
        }
        // These callbacks capture parent and adData. Click, show and dismiss events carry the
        // original adData. The render callbacks copy it into a new map and add errMsg and errCode,
        // or width and height.
        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                emitEvent(parent,  "topAdClicked", adData);
            }

            @Override
            public void onAdShow(View view, int type) {

                emitEvent(parent,  "topAdExposure", adData);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                WritableNativeMap map = new WritableNativeMap();
                map.merge(adData);
                map.putString("errMsg", s);
                map.putInt("errCode", i);
                emitEvent(parent,  "topRenderFail", map);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                WritableNativeMap map = new WritableNativeMap();
                map.merge(adData);
                map.putDouble("width", width);
                map.putDouble("height", height);
                emitEvent(parent,  "topRenderSuccess", map);
            }

            @Override
            public void onAdDismiss() {
                emitEvent(parent,  "topAdClosed", adData);
            }
        });
        // Only these four download event names are forwarded, and each is renamed; for example,
        // "ad_download_active" is sent as "onDownloadStarted". Any other name is dropped.
        nativeExpressAd.setDownloadListener(new DownloadEventListener() {
            @Override
            public void onEvent(String eventName, WritableMap params) {
                if (eventName == null) return;
                switch (eventName) {
                    case "ad_download_active":
                        emitEvent(parent,  "onDownloadStarted", params);
                        break;
                    case "ad_download_finished":
                        emitEvent(parent,  "onDownloadFinished", params);
                        break;
                    case "ad_download_failed":
                        emitEvent(parent, "onDownloadFailed", params);
                        break;
                    case "ad_download_installed":
                        emitEvent(parent, "onDownloadInstalled", params);
                        break;
                }
            }
        });
        View adView = nativeExpressAd.getExpressAdView();
        if (adView == null) {
            // A missing express view throws out of the prop setter after both listeners have
            // already been attached to the ad.
            throw new NullPointerException();
        }
        // The container is cleared, and the ad view is detached from any earlier parent, because
        // Android refuses to add a view that already has a parent.
        parent.removeAllViews();
        ViewParent origParent = adView.getParent();
        if (origParent instanceof ViewGroup) {
            ((ViewGroup) origParent).removeView(adView);
        }
        parent.addView(adView);
        // The tag is written only after the view is in the container. The same-ad check at the top
        // reads it from the first child.
        adView.setTag(adData.getString("id") + "#" + adData.getInt("index"));

        // Physically render this ad
        nativeExpressAd.render();
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        // The returned container is the RCTHeightAdjustmentView itself. Its measure callback sends
        // width and height as integers in an onMeasured event addressed to that view.
        RCTHeightAdjustmentView adjustmentView = new RCTHeightAdjustmentView(reactContext);
        adjustmentView.setOnMeasuredListener(new RCTHeightAdjustmentView.OnMeasuredListener() {
            @Override
            public final void onMeasured(RCTHeightAdjustmentView view, int width, int height) {
                WritableNativeMap data = new WritableNativeMap();
                data.putInt("width", width);
                data.putInt("height", height);
                emitEvent(view, "onMeasured", data);
            }
        });
        return adjustmentView;
    }
}
