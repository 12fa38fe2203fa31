/*
 * One click listener shared by three sheet types. It picks a path first by the target's runtime
 * class and then by kind, and any pairing it does not handle throws IllegalStateException.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Clicks of the bottom sheets. Mode sheet: 0 scrim and 1 handle close it, 2 picks launch via Game
 * Space, 3 picks direct launch. Settings sheet: 1 opens the store's subscription management.
 * Access sheet: 0 (its scrim) closes it without running anything.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SheetClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // On the mode sheet, any kind other than 0, 1 or 2 falls through to direct launch rather
        // than throwing.
        if (target instanceof ModeMainSheetView) {
            ModeMainSheetView sheet = (ModeMainSheetView) target;
            switch (kind) {
                case 0:
                // Kinds 0 and 1 share one path, and both call startHold.
                case 1:
                    sheet.startHold();
                    return;
                case 2:
                    // Both launch choices pass true as the second argument; only the first
                    // argument differs.
                    sheet.setViaGameSpace(true, true);
                    return;
                default:
                    sheet.setViaGameSpace(false, true);
                    return;
            }
        }
        if (target instanceof SettingsSheet && kind == 1) {
            SettingsSheet sheet = (SettingsSheet) target;
            // The app's own package name is appended, so the store opens this app's subscription
            // entry.
            String pkg = sheet.getContext().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=" + pkg));
            try {
                // Started from the sheet's context; the catch keeps a device with no handler for
                // the link from crashing on the click.
                sheet.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No browser or store to open it.
            }
            return;
        }
        // Dismissing with null closes the access sheet without any follow-up action.
        if (target instanceof AccessSheetDialog && kind == 0) {
            ((AccessSheetDialog) target).dismiss(null);
            return;
        }
        throw new IllegalStateException("kind " + kind);
    }
}
