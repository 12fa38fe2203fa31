/*
 * Loads content into the holder's WebView when run: mode 0 treats it as UTF-8 HTML markup, and any
 * other mode loads it as a URL. A null webView at run time makes the task do nothing.
 */
package unnamed;

public final class WebLoadRunnable implements Runnable {
    public final int mode;

    public final WebHolder owner;
    public final String content;

    public WebLoadRunnable(WebHolder owner, String content, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (owner.webView != null) {
                    owner.webView.loadData(content, "text/html", "UTF-8");
                }
                return;
            default:
                if (owner.webView != null) {
                    owner.webView.loadUrl(content);
                }
                return;
        }
    }
}
