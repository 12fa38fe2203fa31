package unnamed;

import android.view.View;

import com.selderel.optimize.core.ZyCore;

/**
 * Texture sheet steps: 0 hides the closed dialog, 1 and 2 flip sharpen and hard edges, 3 rereads
 * premium after the premium screen, 4 drops the fade-in's hardware layer.
 */
public final class PanelRunnable implements Runnable {
    public final TexturePanel panel;
    public final int kind;

    public PanelRunnable(TexturePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        TexturePanel p = panel;
        switch (kind) {
            case 0:
                if (!p.dialogShowing) p.dlg.setVisibility(View.GONE);
                return;
            case 1:
                if (!p.isTextureActive()) return;
                p.sharpOn = !p.sharpOn;
                p.refresh(true);
                return;
            case 2:
                if (!p.isTextureActive()) return;
                p.hardOn = !p.hardOn;
                p.refresh(true);
                return;
            case 3:
                if (p.dismissed) return;
                p.premium = ZyCore.premiumVerified();
                p.refresh(false);
                return;
            case 4:
                p.root.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
