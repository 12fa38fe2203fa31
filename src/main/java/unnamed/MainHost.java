/*
 * Routes MainActivity's animation, progress and check callbacks by kind. Each progress value is
 * first stored in an activity field and then applied to the matching view.
 */
package unnamed;

import android.graphics.Shader;

import com.selderel.optimize.MainActivity;

/**
 * MainActivity's side of several callbacks, chosen by kind: 0 and 1 dim the profile layer and the
 * nav bar while the pair layer is open (brightness values); 2 ends a purchase check; 3 hosts the
 * island picker; 4 and 5 animate the content and nav blur radius while the picker is open.
 */
public final class MainHost implements AnimationCallback, IslandHost, ProgressListener {
    public final MainActivity activity;
    public final int kind;

    public MainHost(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        // Kinds 0 and 1 apply brightness, and kinds 4 and 5 apply a blur with clamped edges; kinds
        // 2 and 3 have no progress and throw here.
        switch (kind) {
            case 0:
                activity.layerBrightness = value;
                MainActivity.applyBrightness(activity.profileLayer, value);
                return;
            case 1:
                activity.navBrightness = value;
                MainActivity.applyBrightness(activity.navBar, value);
                return;
            case 4:
                activity.contentBlur = value;
                MainActivity.applyBlur(activity.contentRoot, value, Shader.TileMode.CLAMP);
                return;
            case 5:
                activity.navBlur = value;
                MainActivity.applyBlur(activity.navBar, value, Shader.TileMode.CLAMP);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** Kind 2: the purchase check is over, whatever its result, so the next one may start. */
    @Override
    public void onStep(int result) {
        // Ignores both the result and the kind. The flag is static, so it is shared by every
        // MainActivity.
        MainActivity.purchaseCheckRunning = false;
    }
}
