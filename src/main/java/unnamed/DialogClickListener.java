/*
 * Routes a dialog button press to one of three actions chosen by kind. Kinds 0 and 1 tell the
 * host's tracker the dialog was dismissed, report an event carrying dialog_action=dismiss, and
 * then invoke the optional callback. Any other kind confirms a JavaScript prompt with the text
 * typed into an EditText.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.google.android.gms.ads.internal.overlay.zzm;

import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Decides how target and payload are cast in onClick: 0 and 1 expect an AdDialogHost and a
     * nullable zzm, and anything else expects a JsPromptResult and an EditText, so a mismatched
     * pairing fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                AdDialogHost host = (AdDialogHost) target;
                zzm callback = (zzm) payload;
                host.tracker.onDismiss(host.dialogId);
                HashMap hashMap = new HashMap();
                hashMap.put("dialog_action", "dismiss");
                host.reportEvent(host.dialogId, "dialog_click", hashMap);
                if (callback != null) {
                    callback.zza();
                }
                break;
            case 1:
                AdDialogHost host2 = (AdDialogHost) target;
                zzm callback2 = (zzm) payload;
                host2.tracker.onDismiss(host2.dialogId);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("dialog_action", "dismiss");
                // Kind 1 differs from kind 0 only in reporting under an empty event name instead
                // of dialog_click.
                host2.reportEvent(host2.dialogId, "", hashMap2);
                if (callback2 != null) {
                    callback2.zza();
                }
                break;
            default:
                JsPromptResult jsPromptResult = (JsPromptResult) target;
                String text = ((EditText) payload).getText().toString();
                jsPromptResult.confirm(text);
                break;
        }
    }
}
