/*
 * Handles taps on the profile screen by running the action picked by the kind fixed at
 * construction: showing the premium dialog, copying the player id, opening pairing, opening the
 * settings sheet, or opening one of two fragment labels as a link. Each case reads the fragment's
 * activity or context at click time. It does nothing when the activity it needs is absent or is
 * not a MainActivity. The settings case shares state with MainActivity, storing the sheet it
 * creates so later clicks reuse it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;

/**
 * Click handler for the profile screen's actions; {@link #kind} picks the action.
 */
public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Values 0 to 4 select their own cases, and any other value opens the secondary label.
     */
    public final int kind;

    public final ProfileFragment fragment;

    public ActionClickListener3(ProfileFragment fragment, int slot) {
        this.kind = slot;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                String url = ProfileFragment.LABEL_PRIMARY;
                if (fragment.getActivity() != null) {
                    // The dialog is handed a ProfileFragmentAction of kind 1 bound to this
                    // fragment.
                    PremiumDialog.show(fragment.getActivity(), new ProfileFragmentAction(fragment, 1));
                }
                return;
            }

            case 1: {
                String url = ProfileFragment.LABEL_PRIMARY;
                String playerId = ZyCore.playerId();
                // An empty id skips both the copy and the toast.
                if (!playerId.isEmpty()) {
                    final ClipboardManager clipboardManager =
                            (ClipboardManager) fragment.requireContext().getSystemService("clipboard");
                    if (clipboardManager != null) {
                        ClipData clipData = ClipData.newPlainText("PLAYER ID", playerId);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                    // The toast shows even when no clipboard service was returned, so the message
                    // can appear without a copy.
                    Context context = fragment.requireContext();
                    Toast.makeText(context,
                            fragment.getResources().getString(R.string.hm_player_id_copied, new Object[]{playerId}),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 2: {
                String url = ProfileFragment.LABEL_PRIMARY;
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).openPairIfOnProfile();
                }
                return;
            }

            case 3: {
                String url = ProfileFragment.LABEL_PRIMARY;
                if (fragment.getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) fragment.getActivity();
                    SettingsSheet sheet = mainActivity.settingsSheet;
                    // Created on the first click, placed in settings_slot and cached on the
                    // activity, so later clicks reuse one sheet.
                    if (sheet == null) {
                        sheet = new SettingsSheet(mainActivity);
                        mainActivity.addToSlot(R.id.settings_slot, sheet);
                        mainActivity.settingsSheet = sheet;
                    }
                    View sheetView = sheet.sheet;
                    View scrimView = sheet.scrim;
                    // A click while the sheet is open or still animating does nothing, so repeated
                    // taps cannot restart the opening.
                    if (!sheet.open && !sheet.animating) {
                        sheet.open = true;
                        View mainPage = sheet.mainPage;
                        sheet.currentPage = mainPage;
                        View pagesContainer = sheet.pagesContainer;
                        ViewGroup.LayoutParams layoutParams = pagesContainer.getLayoutParams();
                        // -2 is WRAP_CONTENT, so the pages container fits the main page.
                        layoutParams.height = -2;
                        pagesContainer.setLayoutParams(layoutParams);

                        mainPage.setVisibility(0);
                        mainPage.setAlpha(1.0f);
                        mainPage.setTranslationX(0.0f);

                        // 8 is GONE; the other pages are hidden and fully transparent so only the
                        // main page shows.
                        for (View page : new View[]{sheet.langPage, sheet.themePage, sheet.colorPage}) {
                            page.setVisibility(8);
                            page.setAlpha(0.0f);
                        }
                        sheet.setVisibility(0);
                        // Fades the scrim from its current alpha to 1 over 400 ms with no delay.
                        AnimUtils.animateFloat(scrimView.getAlpha(), 1.0f, 400L, 0L, Interpolators.EASE,
                                new ViewAnimator(scrimView, 2));
                        // 4 is INVISIBLE: the sheet keeps its layout space but stays hidden until
                        // the posted task runs later on the UI thread.
                        sheetView.setVisibility(4);
                        sheetView.post(new SettingsSheetTask(sheet, 1));
                    }
                }
                return;
            }

            case 4: {
                String url = ProfileFragment.LABEL_PRIMARY;
                try {
                    // If no installed app handles the VIEW intent, the exception is swallowed and
                    // the tap does nothing.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return;
            }

            default: {
                String url = ProfileFragment.LABEL_SECONDARY;
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return;
            }
        }
    }
}
