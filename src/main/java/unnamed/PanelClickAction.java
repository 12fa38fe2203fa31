package unnamed;

import android.view.View;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Texture sheet clicks: 0 the scrim and 7 back (close without saving), 1 the dialog's scrim and
 * 2 its cancel (close the dialog), 3 its OK, 4 the main switch, 5 reset (or "why" where the
 * feature is unavailable), 6 save (or open pairing / use motion, by state).
 */
public final class PanelClickAction implements View.OnClickListener {
    public final TexturePanel panel;
    public final int kind;

    public PanelClickAction(TexturePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        TexturePanel p = panel;
        if (p.dismissed) return;
        switch (kind) {
            case 1:
            case 2:
                p.closePremiumDialog(false);
                return;
            case 3:
                p.closePremiumDialog(true);
                return;
            default:
        }
        if (p.dialogShowing) return;
        int state = p.currentState();
        switch (kind) {
            case 0:
            case 7:
                close(p);
                return;
            case 4:
                if (state == 2) {
                    new SheetTarget(p.activity, 1).run();
                } else if (state == 0) {
                    if (!p.texEnabled && !p.activity.getSharedPreferences("selderel_tex_ui", 0)
                            .getBoolean("tekstur_consent_seen", false)) {
                        p.showPremiumDialog(0);
                        return;
                    }
                    p.texEnabled = !p.texEnabled;
                    p.refresh(true);
                } else if (state == 3) {
                    p.extraFlag = !p.extraFlag;
                    p.refresh(true);
                }
                return;
            case 5:
                if (state == 1 || state == 4) {
                    if (p.activity instanceof GameSpaceActivity) {
                        GameSpaceActivity a = (GameSpaceActivity) p.activity;
                        a.showStatusToast(R.drawable.ic_info, a.getColor(R.color.zy_accent),
                                p.cardText.getText().toString());
                    }
                } else if (state == 0 && p.isTextureActive()) {
                    p.tierIndex = 0;
                    p.level = 0;
                    p.sharpOn = false;
                    p.hardOn = false;
                    p.refresh(true);
                } else if (state == 3 && p.extraFlag) {
                    p.sharpness = 100;
                    p.satRaw = 10;
                    p.colorMode = 0;
                    p.fpsMode = 0;
                    p.refresh(true);
                }
                return;
            case 6:
                if (state == 2) {
                    new SheetTarget(p.activity, 1).run();
                } else if (state == 1) {
                    p.setMode(1);
                } else {
                    p.save();
                }
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** Fades the sheet out and removes it, without saving. */
    static void close(TexturePanel p) {
        p.dismissed = true;
        p.root.animate().cancel();
        p.root.animate().alpha(0f).setDuration(150L).setInterpolator(Interpolators.STANDARD)
                .withEndAction(p::detach).start();
    }
}
