/*
 * Holds the four views that make up one selectable option card on the pair screen.
 */
package unnamed;

import android.view.View;

/** The views of one option card on the pair screen: card, icon, and the radio with its dot. */
public final class OptionViews {
    public View card;
    public View icon;
    public View radio;
    public View dot;
}
