/*
 * Registry holder for a loaded batch of express ads, picked by their index in the list.
 * setContainer records a view group.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ExpressAdHolder extends AdHolder<List<TTNativeExpressAd>> {
    private ViewGroup container;

    public ExpressAdHolder(List<TTNativeExpressAd> ads) {
        super(ads);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
