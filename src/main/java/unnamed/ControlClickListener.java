/*
 * Routes clicks from several buttons of one TexturePanel to panel operations, picking the
 * operation by the action code fixed at construction. Most branches first check the panel's
 * dismissed and dialogShowing flags, so a click after closing or while the premium dialog is up
 * does nothing. Depending on the code and the panel's current state, a click changes panel fields
 * and calls refresh(true), opens or closes the premium dialog, saves, switches mode, opens a web
 * page, or detaches the panel and brings up MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; codes above 6 and negatives take the default branch, which
     * detaches the panel the way action 0 does when no dialog is showing.
     */
    public final int action;
    public final TexturePanel panel;

    public ControlClickListener(TexturePanel texturePanel, int i) {
        this.action = i;
        this.panel = texturePanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i5 = this.action;
        TexturePanel texturePanel = this.panel;
        switch (i5) {
            case 0:
                // With the dialog up, action 0 closes it; otherwise it detaches the panel once,
                // setting dismissed first so a repeated click returns early.
                if (!texturePanel.dialogShowing) {
                    if (texturePanel.dismissed) {
                        return;
                    }
                    texturePanel.dismissed = true;
                    texturePanel.detach();
                    return;
                }
                texturePanel.closePremiumDialog(false);
                return;
            case 1:
                texturePanel.closePremiumDialog(false);
                return;
            case 2:
                texturePanel.closePremiumDialog(false);
                return;
            case 3:
                // Only action 3 passes true to closePremiumDialog; actions 0, 1 and 2 pass false.
                texturePanel.closePremiumDialog(true);
                return;
            case 4:
                // In mode 1 this button toggles extraFlag, and only while the state is 3; in other
                // modes it toggles texEnabled, where switching it on without the stored preference
                // being true shows the premium dialog with 0 instead.
                if (texturePanel.mode == 1) {
                    if (texturePanel.dismissed || texturePanel.currentState() != 3) {
                        return;
                    }
                    texturePanel.extraFlag = !texturePanel.extraFlag;
                    texturePanel.refresh(true);
                    return;
                } else if (texturePanel.isUnavailable() || texturePanel.dismissed) {
                    return;
                } else {
                    if (texturePanel.texEnabled) {
                        texturePanel.texEnabled = false;
                        texturePanel.refresh(true);
                        return;
                    }
                    // The preference defaults to false, so on first use the click leads to the
                    // dialog rather than enabling textures.
                    if (texturePanel.activity.getSharedPreferences("", 0).getBoolean("tekstur_consent_seen", false)) {
                        texturePanel.texEnabled = true;
                        texturePanel.refresh(true);
                        return;
                    }
                    texturePanel.showPremiumDialog(0);
                    return;
                }
            case 5:
                // State 0 resets tier, sharpen, hard and level only when a texture is active;
                // state 3 applies a fixed preset only when extraFlag is on; states 1 and 4 open a
                // web page; other states do nothing.
                int s = texturePanel.currentState();
                if (s == 0) {
                    if (texturePanel.isTextureActive()) {
                        texturePanel.tierIndex = 0;
                        texturePanel.sharpOn = false;
                        texturePanel.hardOn = false;
                        texturePanel.level = -1;
                        texturePanel.refresh(true);
                    }
                } else if (s == 3) {
                    if (!texturePanel.dismissed && !texturePanel.dialogShowing && texturePanel.currentState() == 3
                            && texturePanel.extraFlag) {
                        texturePanel.sharpness = 70;
                        texturePanel.satRaw = 10;
                        texturePanel.colorMode = 0;
                        texturePanel.fpsMode = 3;
                        texturePanel.refresh(true);
                    }
                } else if ((s == 1 || s == 4) && !texturePanel.dismissed && !texturePanel.dialogShowing) {
                    // Any RuntimeException from launching is swallowed, leaving the panel
                    // unchanged.
                    try {
                        texturePanel.activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://optimizer.example/grafik-ringan")));
                    } catch (RuntimeException unused) {
                        // no app available to open the link
                    }
                }
                return;
            case 6:
                // States 0 and 3 save directly; state 4 saves only if saturation or colour is
                // supported; state 1 switches to mode 1 only when motion is supported; every other
                // state detaches the panel and opens MainActivity.
                int s2 = texturePanel.currentState();
                if (s2 != 0 && s2 != 3) {
                    if (s2 != 4) {
                        if (s2 != 1) {
                            if (texturePanel.dismissed) {
                                return;
                            }
                            if (!texturePanel.dismissed) {
                                texturePanel.dismissed = true;
                                texturePanel.detach();
                            }
                            // The cast assumes the failure listener's owner is a
                            // GameSpaceActivity; any other owner makes it throw
                            // ClassCastException.
                            GameSpaceActivity gameSpaceActivity = (GameSpaceActivity) texturePanel.failureListener.owner;
                            boolean active = GameSpaceActivity.tokenCheckRunning;
                            Intent intent = new Intent(gameSpaceActivity, (Class<?>) MainActivity.class);
                            intent.addFlags(603979776);
                            intent.putExtra("com.selderel.optimize.OPEN_PAIR", true);
                            // A failed launch is ignored, but the panel has already been detached
                            // by then.
                            try {
                                gameSpaceActivity.startActivity(intent);
                                return;
                            } catch (RuntimeException unused) {
                                return;
                            }
                        } else if (!texturePanel.settings.motionSupported) {
                            return;
                        } else {
                            texturePanel.setMode(1);
                            return;
                        }
                    }
                    SettingFlags configOverrides = texturePanel.settings;
                    if (!configOverrides.saturationSupported && !configOverrides.colorSupported) {
                        return;
                    }
                    texturePanel.save();
                    return;
                } else {
                    texturePanel.save();
                    return;
                }
            default:
                if (texturePanel.dismissed) {
                    return;
                }
                texturePanel.dismissed = true;
                texturePanel.detach();
                return;
        }
    }
}
