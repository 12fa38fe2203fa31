/*
 * Reads a store's backing file whole into memory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import kotlin.coroutines.Continuation;

/** Reads a file's bytes for a store kept in that file. */
public final class FileLoader2 {
    public final File file;

    public FileLoader2(File file) {
        this.file = file;
    }

    /**
     * Reads the whole file, or gives null when it does not exist yet. The read does not suspend, so
     * the result is returned directly rather than through {@code continuation}.
     */
    public static Object readFile(FileLoader2 owner, Continuation continuation) {
        // The stream is closed by try-with-resources on every path.
        try (FileInputStream in = new FileInputStream(owner.file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end, ending the loop; an empty file gives an empty array, not
            // null.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (FileNotFoundException e) {
            // Only a missing file gives null; other read errors are rethrown unchecked.
            return null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
