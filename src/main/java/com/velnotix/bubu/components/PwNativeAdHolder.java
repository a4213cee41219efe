/*
 * Registry holder for a PwNativeAd that also keeps the NativeAdContainer passed to setContainer.
 */
package com.velnotix.bubu.components;

import com.pw.view.NativeAdContainer;

import unnamed.AdHolder;

public class PwNativeAdHolder extends AdHolder<PwNativeAd> {
    private NativeAdContainer container;

    public PwNativeAdHolder(PwNativeAd ad) {
        super(ad);
    }

    public void setContainer(NativeAdContainer container) {
        this.container = container;
    }
}
