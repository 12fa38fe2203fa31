package unnamed;

import android.content.Context;

/** A provider that can give the context directly. */
public interface ContextSource {
    Context getContext();
}
