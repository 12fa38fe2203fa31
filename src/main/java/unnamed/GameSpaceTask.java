/*
 * Maps an int action code to one piece of game space screen work on the activity it holds. Most
 * codes call straight into the activity or move its views. Codes 4 and 6 first gather device
 * readings and then hand the results to the activity's uiHandler as new tasks, and code 10
 * refreshes the balance before posting code 0 the same way. Codes outside 0 to 11 run the same
 * step as code 1.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/* Runs one of the game space screen's posted actions, selected by {@code action}. */
public final class GameSpaceTask implements Runnable {
    public final int action;
    public final GameSpaceActivity activity;

    public GameSpaceTask(GameSpaceActivity gameSpaceActivity, int i) {
        this.action = i;
        this.activity = gameSpaceActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Skips the row update once the activity is destroyed; code 10 relies on this
                // check, since it posts code 0 without checking.
                if (!this.activity.destroyed) {
                    this.activity.updateTokenRow();
                }
                return;
            case 1:
                this.activity.maybeShowSpotlight();
                return;
            case 2: {
                GameSpaceActivity gameSpaceActivity = this.activity;
                // Only a spotlight that has been marked shown, on an activity not yet destroyed,
                // is positioned; otherwise nothing moves.
                if (gameSpaceActivity.spotlightShown && !gameSpaceActivity.destroyed) {
                    View parent = (View) gameSpaceActivity.spotlightView.getParent();
                    int[] buttonLocation = new int[2];
                    int[] parentLocation = new int[2];
                    gameSpaceActivity.texButton.getLocationInWindow(buttonLocation);
                    parent.getLocationInWindow(parentLocation);
                    // The window coordinates of both views are subtracted so that buttonX, and
                    // width (the button's horizontal centre), are relative to the parent.
                    float buttonX = (float) (buttonLocation[0] - parentLocation[0]);
                    float width = (((float) gameSpaceActivity.texButton.getWidth()) / 2.0f) + buttonX;
                    // Centres the spotlight over the button but caps it 8dp inside the parent's
                    // right edge; e.g. centre 300, spotlight 200 wide, parent 400, density 2:
                    // min(200, 184) gives 184.
                    float left = Math.min(
                            width - (((float) gameSpaceActivity.spotlightView.getWidth()) / 2.0f),
                            (((float) parent.getWidth()) - (gameSpaceActivity.density * 8.0f)) - ((float) gameSpaceActivity.spotlightView.getWidth()
                            )
                    );
                    // Puts the spotlight's bottom 56dp above the button's bottom edge, in parent
                    // coordinates.
                    float height = (
                            ((float) (buttonLocation[1] - parentLocation[1])) + ((float) gameSpaceActivity.texButton.getHeight())
                    ) - (gameSpaceActivity.density * 56.0f) - ((float) gameSpaceActivity.spotlightView.getHeight()
                    );
                    float paddingLeft = left - ((float) parent.getPaddingLeft());
                    float paddingTop = height - ((float) parent.getPaddingTop());
                    gameSpaceActivity.spotlightView.setTranslationX(paddingLeft);
                    // Starts 6dp below the target so the animation below slides it up into place.
                    gameSpaceActivity.spotlightView.setTranslationY(
                            paddingTop + (
                                    gameSpaceActivity.density * 6.0f
                            )
                    );
                    // Shifts the arrow by the distance from the spotlight's centre to the button's
                    // centre, 300 - (100 + 184) = 16 in the example above.
                    gameSpaceActivity.findViewById(
                            R.id.gs_spot_arrow
                    ).setTranslationX(
                            width - (
                                    (((float) gameSpaceActivity.spotlightView.getWidth()) / 2.0f) + left
                            )
                    );
                    gameSpaceActivity.spotlightView.setVisibility(View.VISIBLE);
                    gameSpaceActivity.spotlightView.animate().alpha(
                            1.0f
                    ).translationY(
                            paddingTop
                    ).setDuration(
                            300
                    ).setInterpolator(
                            Interpolators.MOVE
                    ).start();
                    return;
                }
                return;
            }
            case 3:
                this.activity.animateCardsIn();
                return;
            case 4: {
                GameSpaceActivity gameSpaceActivity = this.activity;
                // PostedAction 15 is posted only when temperatures could be read; a null result
                // drops the update.
                float[] temperatures = DeviceStats.temperatures(gameSpaceActivity);
                if (temperatures != null) {
                    gameSpaceActivity.uiHandler.post(new PostedAction(15, gameSpaceActivity, temperatures));
                }
                return;
            }
            case 5: {
                GameSpaceActivity gameSpaceActivity = this.activity;
                // Fades the toast from its current alpha to 0 over 300 ms while a separate 350 ms
                // animation moves it 10dp down.
                AnimUtils.animateValue(
                        gameSpaceActivity.toastView
                                .getAlpha(),
                        0.0f,
                        300L,
                        0L,
                        Interpolators.FADE,
                        new ViewFloatSetter(
                                gameSpaceActivity.toastView,
                                0
                        )
                );
                gameSpaceActivity.toastView.animate()
                        .translationY(
                                gameSpaceActivity.density * 10.0f)
                        .setDuration(
                                350
                        )
                        .setInterpolator(
                                Interpolators.MOVE
                        )
                        .start();
                return;
            }
            case 6: {
                GameSpaceActivity gameSpaceActivity = this.activity;
                float[] temperatures = DeviceStats.temperatures(gameSpaceActivity);
                float[] coreReadings = DeviceStats.coreReadings();
                DeviceState deviceState = gameSpaceActivity.deviceState;
                float thermalScore = Float.NaN;
                float temperature = temperatures != null ? temperatures[0] : Float.NaN;
                PowerManager powerManager = (PowerManager) deviceState.powerManager;
                if (powerManager != null) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 29) {
                        // Thermal status is clamped to 0..6 and mapped through the table, so a
                        // higher status gives a lower score, e.g. status 2 gives 0.65.
                        int status = Math.max(0, Math.min(6, powerManager.getCurrentThermalStatus()));
                        thermalScore = (new float[]{1.0f, 0.85f, 0.65f, 0.4f, 0.2f, 0.1f, 0.0f})[status];
                        if (sdk >= 30) {
                            float headroom = PowerApi30.thermalHeadroom(powerManager);
                            if (!Float.isNaN(headroom)) {
                                // Headroom can only lower the score: it maps to 1.15 minus
                                // headroom, clamped to 0..1, e.g. status 2 (0.65) with headroom
                                // 0.8 gives min(0.65, 0.35) = 0.35.
                                thermalScore = Math.min(thermalScore, Math.max(0.0f, Math.min(1.0f, 1.15f - headroom)));
                            }
                        }
                    }
                }
                // Weighted score of the known readings; 100 when none of them is available.
                float totalWeight;
                float score;
                // Each reading has a fixed weight (thermal 0.35, level 0.25, temperature 0.2, load
                // 0.2) and adds to totalWeight only when present, so missing readings drop out of
                // the average instead of counting as zero.
                if (!Float.isNaN(thermalScore)) {
                    totalWeight = 0.35f;
                    score = thermalScore * 0.35f;
                } else {
                    score = 0.0f;
                    totalWeight = 0.0f;
                }
                int level = DeviceStats.levelPercent((Context) deviceState.context);
                // A level of 0 or below counts as missing; otherwise 60 or less scores 1 and each
                // point above subtracts 1/40, e.g. level 80 gives 0.5.
                if (level > 0) {
                    score += Math.max(0.0f, Math.min(1.0f, (100 - level) / 40.0f)) * 0.25f;
                    totalWeight += 0.25f;
                }
                if (!Float.isNaN(temperature)) {
                    // Scores 1 at 35 or below and 0 at 45 or above, e.g. 40 gives 0.5.
                    score += Math.max(0.0f, Math.min(1.0f, (45.0f - temperature) / 10.0f)) * 0.2f;
                    totalWeight += 0.2f;
                }
                float load = ((LoadReader) deviceState.loadReader).readLoad();
                if (!Float.isNaN(load)) {
                    score += Math.max(0.0f, Math.min(1.0f, 1.0f - load)) * 0.2f;
                    totalWeight += 0.2f;
                }
                // The weighted average is rescaled to 50..150 and clamped to 0..150; e.g. thermal
                // 1.0, level 80 and temperature 40 with no load give (0.35 + 0.125 + 0.1) / 0.8 =
                // 0.71875, so round(121.875) = 122.
                int result = !(totalWeight <= 0.0f)
                        ? Math.max(0, Math.min(150, Math.round(score / totalWeight * 100.0f + 50.0f)))
                        : 100;
                gameSpaceActivity.uiHandler.post(new UiTask(gameSpaceActivity, coreReadings, result, 5));
                return;
            }
            case 7:
                if (!this.activity.spotlightShown) {
                    this.activity.spotlightView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 8:
                this.activity.refreshCardBadges();
                return;
            case 9:
                this.activity.hideScreen(true);
                return;
            case 10:
                // Refreshes the balance first, then queues code 0 on uiHandler so the token row
                // update runs after the refresh call has returned.
                ZyCore.refreshBalance(true);
                this.activity.uiHandler.post(new GameSpaceTask(
                        this.activity,
                        0
                ));
                return;
            case 11:
                this.activity.playSelected();
                return;
            default:
                this.activity.maybeShowSpotlight();
                return;
        }
    }
}
