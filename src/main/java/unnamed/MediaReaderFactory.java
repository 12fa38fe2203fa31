/*
 * Supplies stream extractors; the URI-and-map variant ignores both arguments and returns the plain
 * list.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface MediaReaderFactory {
    default StreamExtractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    StreamExtractor[] createExtractors();
}
