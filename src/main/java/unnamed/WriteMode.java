/*
 * An enumeration with a single write mode, APPEND.
 */
package unnamed;

public enum WriteMode {
    APPEND;

    private WriteMode() {
    }
}
