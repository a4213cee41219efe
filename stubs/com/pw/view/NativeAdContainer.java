// Stand-in for the ad SDK's native-ad container (an ad service: not run here): answers a click and
// being shown. Downloads go to adListener, where a test plays them.
package com.pw.view;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public AdListener adListener;

    public NativeAdContainer(Context context) {
        super(context);
        setOnClickListener(clicked -> {
            if (adListener != null) adListener.onClicked();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adListener != null) adListener.onShowed();
    }

    public interface AdListener {
        void onClicked();

        void onShowed();

        void onDownloadStarted();

        void onDownloadFinished(String apkPath);

        void onInstalled();
    }
}
