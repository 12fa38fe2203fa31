/*
 * Applies animation callbacks to a TextView: onProgress sets its translationY when mode is 1 and
 * its alpha for any other mode, and setValue sets its text colour.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextAnimationTarget implements
    AnimationCallback,
    AnimatedValueTarget
{
  public final int mode;
  public final TextView textView;

  public TextAnimationTarget(TextView textView, int mode)
  {
    this.mode = mode;
    this.textView = textView;
  }

  @Override
  public void onProgress(float value)
  {
    View target = textView;
    switch (mode)
    {
      case 0:
        target.setAlpha(value);
        break;
      case 1:
        target.setTranslationY(value);
        break;
      default:
        target.setAlpha(value);
    }
  }

  @Override
  public void setValue(int color)
  {
    textView.setTextColor(color);
  }
}
