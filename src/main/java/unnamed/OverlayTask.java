/*
 * A Runnable that applies one UI action to a TexturePanel, with the action picked by a code given
 * at construction.
 */
package unnamed;

import android.view.View;

import com.selderel.optimize.core.ZyCore;

public final class OverlayTask implements Runnable {
    public final TexturePanel overlay;
    public final int action;

    public OverlayTask(TexturePanel overlay, int action) {
        this.action = action;
        this.overlay = overlay;
    }


    @Override
    public final void run() {
        final TexturePanel TexturePanel = overlay;
        // Codes 1 and 2 toggle a flag, set level to 3 and refresh with true. Code 3 updates
        // premium, code 0 hides dlg, and every other code, negatives included, clears root's layer
        // type.
        switch (action) {
            case 1:
                TexturePanel.sharpOn = !TexturePanel.sharpOn;
                TexturePanel.level = 3;
                TexturePanel.refresh(true);
                break;
            case 2:
                TexturePanel.hardOn = !TexturePanel.hardOn;
                TexturePanel.level = 3;
                TexturePanel.refresh(true);
                break;
            case 3:
                // While dismissed is set, the premium flag is left unchanged and no refresh
                // happens.
                if (!TexturePanel.dismissed) {
                    TexturePanel.premium = ZyCore.premiumVerified();
                    TexturePanel.refresh(false);
                }
                break;
            case 0:
                // While dialogShowing is set, dlg stays visible.
                if (!TexturePanel.dialogShowing) TexturePanel.dlg.setVisibility(View.GONE);
                break;
            default:
                TexturePanel.root.setLayerType(View.LAYER_TYPE_NONE, null);
                break;
        }
    }

}
