/*
 * Routes a click to one of four actions chosen by kind. Each kind casts target and arg to the
 * types it expects: a GFX game row, a home game row, a map profile's Use, or the import sheet's
 * Paste. All three fields are fixed in the constructor, so one listener type serves every row. A
 * wrong pairing of kind and objects fails with ClassCastException at the first click.
 */
package unnamed;

import android.view.View;

/**
 * Kind 2: a game row of the game space's GFX list selects it. Kind 4: a game row on the home screen makes that game the current (hero) game. Kind 7: a map
 * profile's Use. Kind 10: the map import sheet's Paste.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: {
                // A game row of the GFX page's list: shows that game's settings.
                GfxSettingsPanel panel = (GfxSettingsPanel) target;
                // selectedGameId is set before bindSettings runs, so the new selection is already
                // in place when the settings are bound.
                panel.selectedGameId = ((AppEntry) arg).packageName;
                panel.setDropdownOpen(false);
                panel.bindSettings();
                return;
            }
            case 4: {
                HomeFragment fragment = (HomeFragment) target;
                // arg is the game's id as a String, handed to the fragment's library.
                fragment.library.select((String) arg);
                return;
            }
            case 7:
                // A map profile's Use: applies it (target = MapProfileListBinder, arg = the profile).
                new MapProfileTask((MapProfileListBinder) target, (SummaryBuilder) arg, 2).run();
                return;
            case 10: {
                // The import sheet's Paste: puts the clipboard's text into the input.
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        ((android.content.Context) target).getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = clipboard.getPrimaryClip();
                // An empty clipboard, or one with no items, leaves the input unchanged.
                // coerceToText turns a non-text item, such as a URI or an intent, into text.
                if (clip != null && clip.getItemCount() > 0) {
                    CharSequence text = clip.getItemAt(0).coerceToText((android.content.Context) target);
                    ((android.widget.EditText) arg).setText(text);
                }
                return;
            }
            default:
                // An unknown kind throws rather than ignoring the click, so a wrong wiring shows
                // up at once.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
