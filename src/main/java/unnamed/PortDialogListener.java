/*
 * On OK, parses the field and stores the number as the fragment's ADB port. Input that is not a
 * number or is out of range is ignored, and the old port stays.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/** OK of the pair screen's port dialog: keeps a valid TCP port (1-65535) as the ADB port. */
public final class PortDialogListener implements DialogInterface.OnClickListener {
    public final PusatFragment fragment;
    public final EditText input;

    public PortDialogListener(PusatFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int port;
        try {
            // The text is trimmed first, so " 5555 " parses; empty text throws and returns.
            port = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (port < 1 || port > 65535) return;
        fragment.adbPort = port;
        // The port label may not exist yet, so it is updated only when present.
        if (fragment.tcpPort != null) fragment.tcpPort.setText(String.valueOf(port));
    }
}
