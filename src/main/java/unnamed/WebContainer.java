package unnamed;

/** Holds the web view an ad's sets are applied to. */
public final class WebContainer extends WebHolder {
}
