/*
 * Callback for a float value change, flagging whether the user caused it.
 */
package unnamed;

public interface ValueChangeListener {
    void onValueChanged(float value, boolean fromUser);
}
