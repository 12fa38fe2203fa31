/*
 * A copy-on-write builder. build hands out the current message and marks it as shared;
 * ensureMutable replaces it with a copy only while it is shared.
 */
package unnamed;

/**
 * Builder of an {@link InstallReferrerInfo}. A built message is shared with the builder, so
 * {@link #ensureMutable} copies it before the next write.
 */
public final class InfoBuilder {
    public InstallReferrerInfo message;
    public boolean built;

    public InfoBuilder(InstallReferrerInfo message) {
        this.message = message;
    }

    public void ensureMutable() {
        // Only the first write after build pays for a copy. Later writes reuse that copy until
        // build is called again.
        if (built) {
            message = message.copy();
            built = false;
        }
    }

    public InstallReferrerInfo build() {
        built = true;
        return message;
    }
}
