package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final int tag;
    public final JsResult result;

    public JsDialogClickListener(JsResult jsResult, int i) {
        tag = i;
        result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (tag) {
            case 0:
                result.cancel();
                return;
            default:
                result.confirm();
                return;
        }
    }
}
