/*
 * A single final int; nothing here checks its range.
 */
package unnamed;

/** Parameters of an X-AES-GCM key: value is the salt size in bytes. */
public final class TaggedSpec {
    public final int value;

    public TaggedSpec(int value) {
        this.value = value;
    }
}
