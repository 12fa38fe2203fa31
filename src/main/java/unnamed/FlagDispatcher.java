/*
 * Routes one boolean toggle to one of three targets, chosen by which constructor ran. Kind 0 calls
 * the target's onEnabled or onDisabled. Kinds 1 and 2 pass the value to setEnabled only while the
 * flag read from zzba.zzc() under Flags.intensitySoftLabel is true, and drop it otherwise.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Objects;

public final class FlagDispatcher implements ToggleListener {

    public final int kind;
    public final Object target;

    public FlagDispatcher(ToggleTargetA gravityModule) {
        this.kind = 0;
        // Each constructor sets kind to match its target type, and the casts in onToggle rely on
        // that pairing; a null target fails here with NullPointerException rather than at toggle
        // time.
        this.target = Objects.requireNonNull(gravityModule);
    }

    public FlagDispatcher(ToggleTargetB blurModule) {
        this.kind = 1;
        this.target = Objects.requireNonNull(blurModule);
    }

    public FlagDispatcher(ToggleTargetC targetC) {
        this.kind = 2;
        this.target = Objects.requireNonNull(targetC);
    }

    @Override public void onToggle(boolean value) {
        switch (this.kind) {
            case 0: {
                ToggleTargetA module = (ToggleTargetA)this.target;
                if (value) {
                    module.onEnabled();
                    return;
                }
                module.onDisabled();
                return;
            }
            case 1: {
                if ((Boolean)zzba.zzc().get(Flags.intensitySoftLabel)) {
                    ((ToggleTargetB)this.target).setEnabled(value);
                    return;
                }
                return;
            }
            default: {
                if ((Boolean)zzba.zzc().get(Flags.intensitySoftLabel)) {
                    ((ToggleTargetC)this.target).setEnabled(value);
                }
                return;
            }
        }
    }
}
