/*
 * Mutable record of a loaded ad: its ad unit, adapter name and response.
 */
package unnamed;

/** An ad that has loaded: its ad unit and the name of the adapter that loaded it. */
public class LoadedEvent {
    public String adUnitId;
    public String adapterName;
    public LoadedResponse response;
}
