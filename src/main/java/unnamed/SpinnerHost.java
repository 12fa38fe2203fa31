/*
 * Holds the spinner's popup reference, which other code sets and reads.
 */
package unnamed;

/** A spinner that shows its choices in a {@link DropdownPopup} (null while it has none). */
public class SpinnerHost {
    public DropdownPopup popup;
}
