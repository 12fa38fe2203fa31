/*
 * Keeps an insertion-ordered map in a ViewModel, surviving configuration changes.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.LinkedHashMap;

public final class KeyedMapHolder extends ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap();
}
