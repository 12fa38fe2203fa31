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
        // Any action outside 0 to 3 falls to the default branch, which sets the root view's layer
        // type to none.
        switch (action) {
            case 1:
                TexturePanel.primaryToggle = !TexturePanel.primaryToggle;
                TexturePanel.updateReason = 3;
                TexturePanel.refresh(true);
                break;
            case 2:
                TexturePanel.secondaryToggle = !TexturePanel.secondaryToggle;
                TexturePanel.updateReason = 3;
                TexturePanel.refresh(true);
                break;
            case 3:
                // While premiumLocked is set, the premium flag is left unchanged and no refresh
                // happens.
                if (!TexturePanel.premiumLocked) {
                    TexturePanel.premium = ZyCore.premiumVerified();
                    TexturePanel.refresh(false);
                }
                break;
            case 0:
                if (!TexturePanel.overlayPinned) TexturePanel.overlayView.setVisibility(View.GONE);
                break;
            default:
                TexturePanel.rootView.setLayerType(View.LAYER_TYPE_NONE, null);
                break;
        }
    }

}
