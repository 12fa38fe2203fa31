/*
 * Animation callback that blends two start/end colour pairs at the same fraction on every progress
 * step and paints the results onto the views that kind selects. target must be of the class that
 * kind expects, or the cast fails.
 */
package unnamed;

/**
 * Cross-fades two colour pairs as the value runs from 0 to 1. Kind 0: the mode sheet's hold label
 * and sub-label; kind 1: its two segment labels and icons; kind 2: an island row's card fill and
 * action label.
 */
public final class LabelColorListener implements AnimationCallback {
    public final Object target;
    public final int fromA, toA, fromB, toB;
    public final int kind;

    public LabelColorListener(Object target, int fromA, int toA, int fromB, int toB, int kind) {
        this.target = target;
        this.fromA = fromA;
        this.toA = toA;
        this.fromB = fromB;
        this.toB = toB;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        // Both pairs are blended at the same progress value, so they change in step. At 0 they
        // show fromA and fromB, at 1 toA and toB.
        int a = AnimUtils.blendColor(value, fromA, toA);
        int b = AnimUtils.blendColor(value, fromB, toB);
        switch (kind) {
            case 0: {
                ModeMainSheetView sheet = (ModeMainSheetView) target;
                sheet.holdLabel.setTextColor(a);
                sheet.holdSub.setTextColor(b);
                return;
            }
            case 1: {
                ModeMainSheetView sheet = (ModeMainSheetView) target;
                sheet.segGsText.setTextColor(a);
                // Icons take the colour as a colour filter, so each one tints together with its
                // label.
                sheet.segGsIcon.setColorFilter(a);
                sheet.segDText.setTextColor(b);
                sheet.segDIcon.setColorFilter(b);
                return;
            }
            case 2: {
                AppHolder holder = (AppHolder) target;
                // Colour a fills the card, and colour b tints both the action label and its icon.
                holder.card.setBg(a);
                holder.actionLabel.setTextColor(b);
                holder.actionIcon.setColorFilter(b);
                return;
            }
            default:
                // A kind outside 0 to 2 throws on the first frame.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
