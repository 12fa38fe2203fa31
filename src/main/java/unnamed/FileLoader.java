/*
 * Holds a file, the serializer that reads it and the handler that maps a load failure to a
 * replacement value.
 */
package unnamed;

import java.io.File;
import java.util.function.Function;

/**
 * Loads a value from a file with its serializer; errorHandler turns a {@link LoadException} into
 * the value to use instead.
 */
public final class FileLoader {
    public final File file;
    public final FileSerializer reader;
    public final Function errorHandler;

    public FileLoader(File file, FileSerializer reader, Function errorHandler) {
        this.file = file;
        this.reader = reader;
        this.errorHandler = errorHandler;
    }
}
