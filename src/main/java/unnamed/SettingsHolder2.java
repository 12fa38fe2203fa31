/*
 * Holds one VideoControllerInterface reference, null until assigned.
 */
package unnamed;

public final class SettingsHolder2 {
    public VideoControllerInterface sessionRef;
}
