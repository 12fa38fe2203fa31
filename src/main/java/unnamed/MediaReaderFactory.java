package unnamed;

import android.net.Uri;

import java.util.Map;

public interface MediaReaderFactory {
    default MediaReader[] createReadersFor(Uri uri, Map map) {
        return createReaders();
    }

    MediaReader[] createReaders();
}
