/*
 * Registry holder around a loader; show forwards to the loader's own show.
 */
package unnamed;

public class InteractionAdHolder extends AdHolder<InteractionAdLoader> {
    public InteractionAdHolder(InteractionAdLoader loader) {
        super(loader);
    }

    public void show() {
        getAd().show();
    }
}
