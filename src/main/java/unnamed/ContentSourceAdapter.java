package unnamed;

public final class ContentSourceAdapter extends ForwardingBase
{
    /**
     * Adds no behaviour beyond ForwardingBase.
     */
    public ContentSourceAdapter(final BaseMessage contentSource) {
        super(contentSource);
    }
}
