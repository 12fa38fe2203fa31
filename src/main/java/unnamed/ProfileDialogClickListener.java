/*
 * Handles clicks on two map-profile controls, selected by action. Action 0 opens a text-input
 * dialog with a default name numbered one past the stored profile count, and its result goes to a
 * MapProfileSaver. Any other action builds an import sheet with a text field, a paste button, a
 * hidden error box and a dimmed save button. The text watcher and the save button are wired
 * through a shared ImportState and a one-slot holder. Both paths use a MapProfileSaver bound to
 * the same host and callbacks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;

public final class ProfileDialogClickListener
implements View.OnClickListener {

    public final MapProfileListBinder host;
    public final ProfileCallbacks parent;
    public final int action;

    public ProfileDialogClickListener(MapProfileListBinder host, ProfileCallbacks parent, int action) {
        this.action = action;
        this.host = host;
        this.parent = parent;
    }

    @Override public void onClick(View view) {
        switch (this.action) {
            case 0: {
                Context context = this.host.context;
                MapProfileSaver listener = new MapProfileSaver(this.host, this.parent);
                // Example: with 2 stored profiles, the default-name format receives 3.
                DpConverter.showInputDialog(context, context.getString(R.string.gl_map_save_title), context.getString(R.string.gl_map_profile_default_fmt, OverlayConfig.loadProfiles(context).size() + 1), context.getString(R.string.gl_map_save_cta), listener);
                break;
            }
            default: {
                Context context = this.host.context;
                MapProfileSaver listener = new MapProfileSaver(this.host, this.parent);
                DpConverter sheet = new DpConverter(context, context.getString(R.string.gl_mapsheet_import_title), context.getString(R.string.gl_mapsheet_import_sub));
                EditText input = sheet.createInput("", true);
                input.setHint("SELDEREL1:\u2026");
                View pasteButton = sheet.createButton(context.getString(R.string.gl_mapsheet_paste));
                ViewGroup container = (LinearLayout) sheet.contentView;
                container.addView(pasteButton, sheet.layoutParams(sheet.dp(40.0f), 10, 0));
                ZyBox error = ZyBox.create(context, 14.0f, false, 1.0f);
                error.setPadding(sheet.dp(14.0f), sheet.dp(12.0f), sheet.dp(14.0f), sheet.dp(12.0f));
                LinearLayout content = new LinearLayout(context);
                // Orientation 1 is vertical, so the error title sits above the message.
                content.setOrientation(1);
                ZyTextView errorTitle = sheet.createText("", 14.0f, R.font.chakra_petch_bold, R.color.zy_text_hi);
                ZyTextView errorMsg = sheet.createText("", 12.0f, R.font.chakra_petch_regular, R.color.zy_text_dim);
                errorMsg.setLineSpacing(0.0f, 1.2f);
                content.addView((View)errorTitle);
                content.addView((View)errorMsg, sheet.layoutParams(-2, 3, 0));
                error.addView((View)content, new FrameLayout.LayoutParams(-1, -2));
                // Visibility 8 is View.GONE, so the error box takes no space in the sheet until
                // something makes it visible.
                error.setVisibility(8);
                container.addView((View)error, sheet.layoutParams(-2, 12, 0));
                ZyBox cta = sheet.createActionBox(context.getString(R.string.gl_map_save_cta), false);
                // One-element array handed to both ImportState and the save button's listener,
                // giving them a shared slot that either side can write or read.
                SummaryBuilder[] parsedSlot = new SummaryBuilder[1];
                String defaultName = context.getString(R.string.gl_map_import_name);
                ImportState state = new ImportState(input, parsedSlot, defaultName, error, sheet, errorTitle, errorMsg, context, cta);
                input.addTextChangedListener(new DigitTextWatcher(state, 1));
                pasteButton.setOnClickListener(new ActionClickListener(10, context, input));
                cta.setAlpha(0.4f);
                cta.setOnClickListener(new AppClickListener(0, parsedSlot, sheet, listener));
                sheet.prepare();
                sheet.dialog.show();
                break;
            }
        }
    }
}
