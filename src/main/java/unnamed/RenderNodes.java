/*
 * Creates RenderNodes named "backdrop" and sizes them; callers must run on API 29 or later.
 */
package unnamed;

import android.graphics.RenderNode;

/** RenderNode helpers (API 29 and up). */
public final class RenderNodes {
    private RenderNodes() {}

    public static RenderNode create() {
        return new RenderNode("backdrop");
    }

    /** Places the node at the origin with the given size. */
    public static void setSize(RenderNode node, int width, int height) {
        // With left and top fixed at 0, the node's bounds are exactly width by height.
        node.setPosition(0, 0, width, height);
    }
}
