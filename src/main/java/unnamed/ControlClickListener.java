package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

public final class ControlClickListener implements View.OnClickListener {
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
                if (!texturePanel.dialogShown) {
                    if (texturePanel.finishing) {
                        return;
                    }
                    texturePanel.finishing = true;
                    texturePanel.finish();
                    return;
                }
                texturePanel.closeDialog(false);
                return;
            case 1:
                texturePanel.closeDialog(false);
                return;
            case 2:
                texturePanel.closeDialog(false);
                return;
            case 3:
                texturePanel.closeDialog(true);
                return;
            case 4:
                if (texturePanel.mode == 1) {
                    if (texturePanel.finishing || texturePanel.currentPage() != 3) {
                        return;
                    }
                    texturePanel.advancedEnabled = !texturePanel.advancedEnabled;
                    texturePanel.refresh(true);
                    return;
                } else if (texturePanel.isBusy() || texturePanel.finishing) {
                    return;
                } else {
                    if (texturePanel.textureEnabled) {
                        texturePanel.textureEnabled = false;
                        texturePanel.refresh(true);
                        return;
                    }
                    if (texturePanel.context.getSharedPreferences("", 0).getBoolean("tekstur_consent_seen", false)) {
                        texturePanel.textureEnabled = true;
                        texturePanel.refresh(true);
                        return;
                    }
                    texturePanel.showConsent(0);
                    return;
                }
            case 5:
                int s = texturePanel.currentPage();
                if (s == 0) {
                    if (texturePanel.canReset()) {
                        texturePanel.progress = 0;
                        texturePanel.applied = false;
                        texturePanel.verified = false;
                        texturePanel.selectedIndex = -1;
                        texturePanel.refresh(true);
                    }
                } else if (s == 3) {
                    if (!texturePanel.finishing && !texturePanel.dialogShown && texturePanel.currentPage() == 3
                            && texturePanel.advancedEnabled) {
                        texturePanel.scale = 70;
                        texturePanel.step = 10;
                        texturePanel.offset = 0;
                        texturePanel.level = 3;
                        texturePanel.refresh(true);
                    }
                } else if ((s == 1 || s == 4) && !texturePanel.finishing && !texturePanel.dialogShown) {
                    try {
                        texturePanel.context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://optimizer.example/grafik-ringan")));
                    } catch (RuntimeException unused) {
                        // no app available to open the link
                    }
                }
                return;
            case 6:
                int s2 = texturePanel.currentPage();
                if (s2 != 0 && s2 != 3) {
                    if (s2 != 4) {
                        if (s2 != 1) {
                            if (texturePanel.finishing) {
                                return;
                            }
                            if (!texturePanel.finishing) {
                                texturePanel.finishing = true;
                                texturePanel.finish();
                            }
                            GameSpaceActivity gameSpaceActivity = (GameSpaceActivity) texturePanel.host.activity;
                            boolean active = GameSpaceActivity.tokenCheckRunning;
                            Intent intent = new Intent(gameSpaceActivity, (Class<?>) MainActivity.class);
                            intent.addFlags(603979776);
                            intent.putExtra("com.selderel.optimize.OPEN_PAIR", true);
                            try {
                                gameSpaceActivity.startActivity(intent);
                                return;
                            } catch (RuntimeException unused) {
                                return;
                            }
                        } else if (!texturePanel.overrides.pairReady) {
                            return;
                        } else {
                            texturePanel.startPairing(1);
                            return;
                        }
                    }
                    SettingFlags configOverrides = texturePanel.overrides;
                    if (!configOverrides.applyReady && !configOverrides.restoreReady) {
                        return;
                    }
                    texturePanel.apply();
                    return;
                } else {
                    texturePanel.apply();
                    return;
                }
            default:
                if (texturePanel.finishing) {
                    return;
                }
                texturePanel.finishing = true;
                texturePanel.finish();
                return;
        }
    }
}
