/*
 * Callback that receives the name typed into the input sheet.
 */
package unnamed;

/** Takes the name typed into an input sheet (DpConverter.showInputDialog). */
public interface SaveListener {
    void save(String name);
}
