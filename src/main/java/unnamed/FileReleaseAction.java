/*
 * Marks a store file as released by removing its path from the shared set of active files.
 */
package unnamed;

import java.io.File;

/** Run when a data store file's connection closes: marks the file as no longer in use. */
public final class FileReleaseAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final File file;
    public final int kind;

    public FileReleaseAction(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke() {
        // Updated under FileStoreConfig's lock so concurrent opens and releases see a consistent
        // set.
        synchronized (FileStoreConfig.activeFilesLock) {
            // Keyed by absolute path, so it must match how the path was added.
            FileStoreConfig.activeFiles.remove(file.getAbsolutePath());
        }
        return kotlin.Unit.INSTANCE;
    }
}
