package unnamed;

/** Returns the content unchanged. */
public final class IdentityTransform implements OnReceiveContentView {
    @Override
    public final ContentInfo identity(final ContentInfo contentInfo) {
        // The same instance is returned, not a copy, so the caller's changes show in both.
        return contentInfo;
    }
}
