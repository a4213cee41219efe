// Stand-in for the ad SDK's feed ad (an ad service: not run here): a solid logo, clicks from the
// registered views, shown once a registered container is. Downloads go to downloadListener, where
// a test plays them.
package com.bytedance.sdk.openadsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTFeedAd {
    private final Bitmap adLogo = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
    private boolean shown;
    public TTAppDownloadListener downloadListener;

    public TTFeedAd() {
        adLogo.eraseColor(Color.DKGRAY);
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
        }
        // A view runs what it is posted once it is attached to a window.
        container.post(() -> {
            if (!shown) {
                shown = true;
                listener.onAdShow(this);
            }
        });
    }

    public Dialog getDislikeDialog(Context context) {
        return new AlertDialog.Builder(context).setItems(new String[]{"Not interested"}, null).create();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdCreativeClick(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }
}
