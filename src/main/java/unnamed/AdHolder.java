/*
 * Readiness means only that a non-null ad was given; nothing checks the ad itself.
 */
package unnamed;

/**
 * Holds a loaded ad in AdRegistry under the id JS knows it by.
 */
public class AdHolder<T> {
    private final T ad;

    public AdHolder(T ad) {
        this.ad = ad;
    }

    public T getAd() {
        return ad;
    }

    public boolean isReady() {
        return ad != null;
    }
}
