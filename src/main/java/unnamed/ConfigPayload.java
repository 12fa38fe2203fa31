package unnamed;

import android.os.IInterface;

/**
 * The ad an ads service load callback receives (for app-open ads an {@link AppOpenAdHandle}).
 */
public interface ConfigPayload extends IInterface {
}
