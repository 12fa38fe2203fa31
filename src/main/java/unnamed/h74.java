package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * The part of an ad response a sticky header layout reads: the ad sizes ({@link i74}) and the
 * header and footer settings.
 */
public final class h74 {
    public final List u;
    public final JSONObject h0;

    public h74(List sizes, JSONObject stickySettings) {
        this.u = sizes;
        this.h0 = stickySettings;
    }
}
