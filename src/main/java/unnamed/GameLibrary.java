/*
 * Collects the entry of each card shown by a GameSpaceActivity host, in card order; any other host
 * gives an empty list. Each card is cast to GameCardState, so a card of another type would throw
 * ClassCastException.
 */
package unnamed;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.util.ArrayList;

/** The games of the game space (its cards), for the GFX page; kind 6 is the game space screen. */
public final class GameLibrary {
    public final Object host;
    public final int kind;

    public GameLibrary(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /** The host screen's games, in card order. */
    public final ArrayList<AppEntry> games() {
        ArrayList<AppEntry> out = new ArrayList<>();
        if (host instanceof GameSpaceActivity) {
            for (Object c : ((GameSpaceActivity) host).cards) out.add(((GameCardState) c).entry);
        }
        return out;
    }
}
