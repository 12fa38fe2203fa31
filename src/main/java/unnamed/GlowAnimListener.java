/*
 * Maps each progress value onto a target chosen by kind. Kind 1 scales a ModeMainSheetView hold
 * button's glow blur and alpha from zero up to a and b, then redraws the button. Kind 3 moves a
 * view to (a, b) times the value. Any other kind throws, and target must have the type its kind
 * expects or the cast fails.
 */
package unnamed;

/**
 * Kind 1: scales the mode sheet's hold-button glow (blur and alpha at the start) by the value.
 * Kind 3: moves a premium success spark out along its ray (a, b at the end) by the value.
 */
public final class GlowAnimListener implements AnimationCallback {
    public final Object target;
    public final float a;
    public final float b;
    public final int kind;

    public GlowAnimListener(Object target, float a, float b, int kind) {
        this.target = target;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        switch (kind) {
            case 1: {
                ModeMainSheetView sheet = (ModeMainSheetView) target;
                sheet.holdButton.glowBlur = a * value;
                sheet.holdButton.glowAlpha = b * value;
                sheet.holdButton.invalidate();
                return;
            }
            case 3: {
                android.view.View spark = (android.view.View) target;
                spark.setTranslationX(a * value);
                spark.setTranslationY(b * value);
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
