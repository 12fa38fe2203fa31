package unnamed;

/**
 * The future of an ad's web view, set once the view is ready.
 */
public final class WebViewFuture extends AbstractResult {
}
