package unnamed;

import android.webkit.WebView;

/**
 * Holds the web view an ad renders into, null until it is made.
 */
public class WebHolder {
    public WebView webView;
}
