/*
 * Wraps one feed ad from the SDK, so a FeedAdHolder can list them.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class FeedAd {
    private final TTFeedAd nativeAd;

    public FeedAd(TTFeedAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public TTFeedAd getNativeAd() {
        return nativeAd;
    }
}
