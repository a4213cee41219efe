// Stand-in for the ad SDK's express ad (an ad service: not run here): its view is an "Ad" label that
// render measures and that answers clicks and being shown. Downloads go to downloadListener, where a
// test plays them.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView expressAdView;
    private AdInteractionListener listener;
    public TTAppDownloadListener downloadListener;

    public TTNativeExpressAd(Context context) {
        expressAdView = new TextView(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShow(this, 0);
            }
        };
        expressAdView.setText("Ad");
        expressAdView.setOnClickListener(clicked -> listener.onAdClicked(clicked, 0));
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    /**
     * Calls onRenderSuccess before returning, with the label's measured size; the SDK renders
     * asynchronously and calls back later.
     */
    public void render() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        expressAdView.measure(unspecified, unspecified);
        listener.onRenderSuccess(expressAdView, expressAdView.getMeasuredWidth(), expressAdView.getMeasuredHeight());
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }
}
