/*
 * Holds one flag, set through setListSelectionHidden; it displays nothing by itself.
 */
package unnamed;

/** A spinner's drop-down list popup; remembers whether its list selection is hidden. */
public class DropdownPopup {
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
