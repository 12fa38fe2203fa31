/*
 * Stores the string as given; toString returns it unchanged, and nothing here checks the scheme.
 */
package unnamed;

/** An http or https URL. */
public final class Url {
    public final String url;

    public Url(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
