/*
 * DEFAULT is the only constant.
 */
package unnamed;

/** The mode a {@link StyleState} is in. */
public enum ModeType {
    DEFAULT
}
