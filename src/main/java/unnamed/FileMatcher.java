/*
 * File filter that picks thermal zone entries by name.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Kind 1: the thermal zone directories under /sys/class/thermal ("thermal_zoneN"). */
public final class FileMatcher implements FileFilter {
    public final int kind;

    public FileMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        // Any kind other than 1 throws.
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        // Matches on the name prefix only; entries are not checked to be directories.
        return file.getName().startsWith("thermal_zone");
    }
}
