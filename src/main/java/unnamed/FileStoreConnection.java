/*
 * Ties an opened file to its serializer, its coordinator (stored in the field named data) and the
 * release action to run on close; all fields are final and set once by the constructor.
 */
package unnamed;

import java.io.File;

/** An open data store file with its serializer and coordinator. */
public final class FileStoreConnection {
    public final File file;
    public final Object serializer;
    /** The file's coordinator. */
    public final FileCoordinator data;
    public final FileReleaseAction onClose;

    public FileStoreConnection(File file, Object serializer, FileCoordinator coordinator, FileReleaseAction onClose) {
        this.file = file;
        this.serializer = serializer;
        this.data = coordinator;
        this.onClose = onClose;
    }
}
