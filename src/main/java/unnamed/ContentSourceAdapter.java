package unnamed;

public final class ContentSourceAdapter extends ContentAdapterBase
{
    /**
     * Adds no behaviour beyond ContentAdapterBase.
     */
    public ContentSourceAdapter(final ContentSource contentSource) {
        super(contentSource);
    }
}
