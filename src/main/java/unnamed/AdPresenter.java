package unnamed;

/** Shows one ad: its configuration and response, until {@link #release} is called. */
public abstract class AdPresenter {
    public final AdConfig adConfig;
    public final RenderedResponse adResponse;
    public boolean released;

    protected AdPresenter(PresenterConfig config) {
        this.adConfig = config.adConfig;
        this.adResponse = config.adResponse;
    }

    /** Marks the presenter released; subclasses free their views first. */
    public void release() {
        released = true;
    }
}
