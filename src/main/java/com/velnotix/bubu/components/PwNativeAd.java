/*
 * Connects one SDK native ad to the container that displays it, so the container's ad listener is
 * always the most recently set Listener.
 */
package com.velnotix.bubu.components;

import com.pw.view.NativeAdContainer;

/**
 * A native ad of the SDK, shown in the SDK's container; its callbacks reach the listener set last.
 */
public class PwNativeAd {
    private NativeAdContainer container;
    private Listener listener;

    public void registerContainer(NativeAdContainer container) {
        this.container = container;
        // Hands over the listener set earlier, which is still null if setListener has not been
        // called yet.
        container.adListener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // Updates the container only once one is registered. Either call order leaves the
        // container holding the latest listener.
        if (container != null) {
            container.adListener = listener;
        }
    }

    public interface Listener extends NativeAdContainer.AdListener {
    }
}
