/*
 * An immutable pair: u holds the sizes list and h0 the sticky settings JSON object, both stored as
 * passed.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * The part of an ad response a sticky header layout reads: the ad sizes ({@link AdSizeInDp}) and the
 * header and footer settings.
 */
public final class StickyHeaderConfig {
    public final List u;
    public final JSONObject h0;

    public StickyHeaderConfig(List sizes, JSONObject stickySettings) {
        this.u = sizes;
        this.h0 = stickySettings;
    }
}
