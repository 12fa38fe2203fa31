/*
 * Immutable key of a group of queued events: backend name, priority and optional tag bytes. It is
 * built directly or through Builder.
 */
package unnamed;

import com.google.android.datatransport.Priority;

/** Which queued events belong together: the backend they go to, their priority and extras (tag). */
public final class EventContext {
    public final String source;
    public final Priority basePriority;
    public final byte[] tag;

    public EventContext(String source, Priority basePriority, byte[] tag) {
        this.source = source;
        this.basePriority = basePriority;
        // The tag is not copied. A null tag means no extras, which EventStore matches with "extras
        // is null".
        this.tag = tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds an EventContext; the priority must be set. */
    public static final class Builder {
        public String source;
        public Priority priority;
        public byte[] tag;

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public EventContext build() {
            // A missing priority throws NullPointerException through ErrorUtils.reportNull; source
            // and tag may stay null.
            if (priority == null) ErrorUtils.reportNull("Missing required properties: priority");
            return new EventContext(source, priority, tag);
        }
    }
}
