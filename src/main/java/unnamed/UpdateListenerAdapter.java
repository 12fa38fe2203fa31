/*
 * Adapts a ValueAnimator to a Consumer: each frame's animated value goes to setter untyped, then
 * the view is invalidated.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.function.Consumer;

/** Kind 1: hands each animated value of a slider's animator to a setter, then redraws the slider. */
public final class UpdateListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;
    public final Consumer setter;

    public UpdateListenerAdapter(int kind, View view, Consumer setter) {
        this.kind = kind;
        this.view = view;
        this.setter = setter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setter.accept(animation.getAnimatedValue());
        // Invalidate comes after the setter, so the redraw it requests sees the new value.
        view.invalidate();
    }
}
