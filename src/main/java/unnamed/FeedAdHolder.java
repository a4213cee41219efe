/*
 * Registry holder for a feed-ad batch; views choose one by index.
 */
package unnamed;

import java.util.List;

public class FeedAdHolder extends AdHolder<List<FeedAd>> {
    public FeedAdHolder(List<FeedAd> ads) {
        super(ads);
    }
}
