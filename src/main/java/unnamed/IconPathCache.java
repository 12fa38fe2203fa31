/*
 * Holds a single static raw HashMap, shared by every user, and cannot be instantiated.
 */
package unnamed;

import java.util.HashMap;

/** The parsed icon paths of OverlayRenderer.drawIconWithStroke, by icon name. */
public final class IconPathCache {
    public static final HashMap cache = new HashMap();

    private IconPathCache() {
    }
}
