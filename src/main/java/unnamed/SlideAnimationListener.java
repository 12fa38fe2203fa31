/*
 * Slides the dialog's introShown view vertically as an animation reports progress.
 */
package unnamed;

public final class SlideAnimationListener implements AnimationCallback {
   public final int mode;
   public final TokenAdDialog popupWindow;
   public final float distance;

   public SlideAnimationListener(TokenAdDialog dialog, float offset, int mode) {
      this.mode = mode;
      this.popupWindow = dialog;
      this.distance = offset;
   }

   @Override
   public final void onProgress(float fraction) {
      int mode = this.mode;
      float distance = this.distance;
      TokenAdDialog dialog = this.popupWindow;
      // Modes 0 and 1 move from 0 toward distance; other modes move back from distance to 0. With
      // distance 200 and fraction 0.25 that is 50 versus 150.
      switch(mode) {
      case 0:
         dialog.introShown.setTranslationY(distance * fraction);
         break;
      case 1:
         dialog.introShown.setTranslationY(distance * fraction);
         break;
      default:
         dialog.introShown.setTranslationY((1.0F - fraction) * distance);
      }

   }
}
