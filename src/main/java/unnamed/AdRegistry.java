/*
 * A process-wide singleton map from id to holder. A put under an existing id replaces the old
 * holder, and get on an unknown id returns null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The one place loaded ads are kept, by id, between loading them and showing or binding them.
 */
public final class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();
    /**
     * Nothing here removes entries, so holders stay for the life of the process. The tests reuse
     * ids by putting again.
     */
    private final Map<String, AdHolder> holders = new HashMap<>();

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    public AdHolder get(String id) {
        return holders.get(id);
    }

    public void put(String id, AdHolder holder) {
        holders.put(id, holder);
    }
}
