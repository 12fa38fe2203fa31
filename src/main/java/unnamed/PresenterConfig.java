/*
 * An immutable pair of an ad's AdConfig and its RenderedResponse, passed to an ad presenter as one
 * value.
 */
package unnamed;

/** What an ad presenter shows: the ad's configuration and its loaded response. */
public final class PresenterConfig {
    public final AdConfig adConfig;
    public final RenderedResponse adResponse;

    public PresenterConfig(AdConfig adConfig, RenderedResponse adResponse) {
        this.adConfig = adConfig;
        this.adResponse = adResponse;
    }
}
