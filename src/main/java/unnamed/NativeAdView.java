/*
 * Binds a React view to one feed ad from the registry, taken by holder id and list index. The role
 * setters and setAdData can arrive in any order, because each of them calls register(), and
 * register() only does work once an ad is bound. The SDK's show and click callbacks and its
 * download progress become direct events on this view's React tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.velnotix.bubu.components.DownloadEventListener;

import java.util.Collections;
import java.util.List;

/**
 * A view bound to a feed ad from AdRegistry, acting as the ad's click, creative or dislike area.
 * Props may arrive in any order, so the roles are kept and registered again once the ad is bound.
 */
public class NativeAdView extends ReactViewGroup {
    /**
     * Null while no ready feed ad is bound. That turns register() into a no-op.
     */
    private TTFeedAd nativeAd;
    /**
     * The role flags are only ever set to true here, and setAdData keeps them, so they still apply
     * after the view is bound to another ad.
     */
    private boolean clickView;
    private boolean creativeView;
    private boolean dislikeView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setAdData(ReadableMap adData) {
        // A null adData or an id with nothing stored both give a null holder here.
        AdHolder holder = adData == null ? null : AdRegistry.getInstance().get(adData.getString("id"));
        // A holder of another type, or a feed holder built with a null list, unbinds the view. The
        // roles stay recorded for a later bind.
        if (!(holder instanceof FeedAdHolder) || !holder.isReady()) {
            nativeAd = null;
            return;
        }
        // index selects within the holder's list; an index outside it throws
        // IndexOutOfBoundsException from List.get.
        nativeAd = ((List<FeedAd>) holder.getAd()).get(adData.getInt("index")).getNativeAd();
        nativeAd.setDownloadListener(new DownloadEventListener() {
            // Index 12 is the length of the "ad_download_" prefix, so "ad_download_paused" becomes
            // 'P' + "aused", giving "onDownloadPaused".
            @Override
            public void onEvent(String eventName, WritableMap params) {
                // "ad_download_idle" is sent as "onDownloadIdle", and so on.
                emitEvent("onDownload" + Character.toUpperCase(eventName.charAt(12)) + eventName.substring(13), params);
            }
        });
        // Registers again so that roles set before the ad arrived take effect now.
        register();
    }

    public void setupClickView() {
        clickView = true;
        // Each role re-registers the whole set of roles. A view that is both a click and a
        // creative area appears in both lists.
        register();
    }

    public void setupCreativeView() {
        creativeView = true;
        register();
    }

    public void setupDislikeView() {
        dislikeView = true;
        register();
    }

    private void register() {
        if (nativeAd == null) {
            return;
        }
        // The view is both the ad's container and the only view that can be listed under a role.
        List<View> self = Collections.singletonList(this);
        List<View> none = Collections.emptyList();
        // Registering again hands the SDK the current role lists and a fresh callback object for
        // this view.
        nativeAd.registerViewForInteraction(this, clickView ? self : none, creativeView ? self : none, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                emitEvent("onAdClicked", new WritableNativeMap());
            }

            @Override
            public void onAdCreativeClick(View view, TTFeedAd ad) {
                emitEvent("onAdCreativeClick", new WritableNativeMap());
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                emitEvent("onAdShow", new WritableNativeMap());
            }
        });
        // The dislike role is not given to the SDK; the view's own click listener opens the ad's
        // dislike dialog instead.
        if (dislikeView) {
            // Captures the ad bound at this register() call. Binding another ad later replaces
            // this click listener on the next register().
            final TTFeedAd ad = nativeAd;
            setOnClickListener(clicked -> ad.getDislikeDialog(getContext()).show());
        }
    }

    /**
     * Sends a direct event to this view's React tag; the context cast needs a view created with a
     * ReactContext.
     */
    private void emitEvent(String eventName, WritableMap params) {
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName, params);
    }
}
