/*
 * Validates an ad response and, when it passes, returns the WebViewFuture given at construction;
 * nothing built from the response itself is returned. Index 0 checks image ad responses, and any
 * other index checks HTML5 ad responses.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

public final class AdViewExtractor implements ResultConverter {
    public final int index;
    public final WebViewFuture webViewSource;

    public AdViewExtractor(WebViewFuture webViewFuture, int i) {
        this.index = i;
        this.webViewSource = webViewFuture;
    }

    @Override
    public final ListenableTask convert(Object response) throws ExtractionException {
        int i = this.index;
        WebViewFuture oldWebView = this.webViewSource;
        AdViewBridge adViewBridge = (AdViewBridge) response;
        switch (i) {
            case 0:
                // Image responses need only a non-null bridge; a null bridge throws
                // ExtractionException with code 1.
                if (adViewBridge != null) {
                    return oldWebView;
                }
                throw new ExtractionException(1, "Retrieve Web View from image ad response failed.");
            default:
                // Besides a non-null bridge, either the html5Video flag value must be true or the
                // bridge must already expose a video view; otherwise ExtractionException with code
                // 1 is thrown.
                if (adViewBridge != null && (((Boolean) zzba.zzc().a(Flags.html5Video)).booleanValue() || adViewBridge.getVideoView() != null)) {
                    return oldWebView;
                }
                throw new ExtractionException(1, "Retrieve video view in html5 ad response failed.");
        }
    }
}
