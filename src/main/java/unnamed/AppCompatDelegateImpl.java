package unnamed;

import android.view.LayoutInflater;

/** The view-factory side of an AppCompat delegate (AppCompat's own implementation class is package-private). */
public interface AppCompatDelegateImpl extends LayoutInflater.Factory2 {
}
