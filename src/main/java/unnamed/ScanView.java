/*
 * Plain View subclass for the scan overlay; it adds nothing beyond the context constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The network scan overlay drawn while a scan runs; the macro strip is suspended meanwhile. */
public class ScanView extends View {
    public ScanView(Context context) {
        super(context);
    }
}
