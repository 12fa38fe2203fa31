/*
 * Holds the three inputs a file data store needs: a producer of its File, a serializer kept as a
 * plain Object, and a factory that makes a coordinator for a File. The shared activeFiles set
 * records open file paths in insertion order and is not synchronized itself, so every access must
 * hold activeFilesLock.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** Where a file data store keeps its data and how it reads it; tracks the files in use. */
public final class FileStoreConfig {
    /** Paths of the files that a data store has open. */
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public static final Object activeFilesLock = new Object();

    public final kotlin.jvm.functions.Function0<File> fileProducer;
    public final Object serializer;
    public final kotlin.jvm.functions.Function1<File, ?> coordinatorFactory;

    public FileStoreConfig(kotlin.jvm.functions.Function0<File> fileProducer, Object serializer,
            kotlin.jvm.functions.Function1<File, ?> coordinatorFactory) {
        this.fileProducer = fileProducer;
        this.serializer = serializer;
        this.coordinatorFactory = coordinatorFactory;
    }
}
