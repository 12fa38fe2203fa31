/*
 * Declares configuring from a flag, context and options, and reading settings.
 */
package unnamed;

import android.content.Context;

public interface ConfigProvider {
    void configure(boolean enabled, Context context, ConfigOptions options) throws ConfigException;

    Settings getSettings();
}
