/*
 * Runs one step of the home screen's hero card and add-ring animations, chosen by kind. Some kinds
 * only post another kind on the next animation frame: 2 posts the ring pulse (4), and 6 posts 7,
 * which posts the card reveal (1), so the reveal starts two frames later. Kind 5 and the default
 * refresh the library only while the fragment still has a host.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.home.HeroCardView;

/**
 * Runs one of the home screen's hero card and ring animation steps, selected by kind.
 */
public final class HeroAnimationRunner implements Runnable {

    public final HomeFragment fragment;

    public final int kind;

    public HeroAnimationRunner(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.updateTokenUi();
                return;
            case 1:
                // Runs only when pendingState is 2 and resets it to 0, so a repeated post does
                // nothing; the card's running animations are cancelled first.
                if (fragment.pendingState == 2) {
                    fragment.pendingState = 0;
                    HeroCardView card = fragment.heroCard;
                    card.cancelAnimations();

                    PathInterpolator decelerate = Interpolators.DECELERATE;
                    card.heroTextView.animate()
                            .alpha(1f)
                            .setDuration(350L)
                            .setStartDelay(80L)
                            .setInterpolator(decelerate)
                            .start();
                    // The hero text slides from its current translationY to 0 over 450 ms, after
                    // the same 80 ms delay as its fade; the animator is kept in the view's tag
                    // under R.id.hero_text.
                    ValueAnimator slideUp = ValueAnimator.ofFloat(card.heroTextView.getTranslationY(), 0f);
                    slideUp.setDuration(450L);
                    slideUp.setStartDelay(80L);
                    slideUp.setInterpolator(Interpolators.SLIDE);
                    slideUp.addUpdateListener(new AnimatorUpdateListener2(card, 11));
                    slideUp.start();

                    card.heroTextView.setTag(R.id.hero_text, slideUp);

                    card.iconView.animate()
                            .alpha(1f)
                            .setDuration(250L)
                            .setStartDelay(0L)
                            .setInterpolator(decelerate)
                            .start();
                    // The icon's current scaleX and rotation are captured before the 0-to-1
                    // animator starts and are handed to its update listener along with the card.
                    float iconScaleX = card.iconView.getScaleX();
                    float iconRotation = card.iconView.getRotation();
                    ValueAnimator iconAnim = ValueAnimator.ofFloat(0f, 1f);
                    iconAnim.setDuration(600L);
                    iconAnim.setInterpolator(Interpolators.ICON);
                    iconAnim.addUpdateListener(new HeroIconUpdateListener(card, iconScaleX, iconRotation, 0));
                    iconAnim.start();
                    card.iconView.setTag(R.id.hero_icon, iconAnim);

                    // imageAlpha goes to 0.9 over 500 ms and sweepScale to 2.6 over 800 ms, each
                    // given a HeroCardTask of kind 0 and 1 respectively.
                    card.sweepAnimator = Animations.animateTo(card.imageAlpha, 0.9f, 500L, 0L, decelerate,
                            new HeroCardTask(card, 0));
                    card.fadeAnimator = Animations.animateTo(card.sweepScale, 2.6f, 800L, 0L, Interpolators.SLIDE,
                            new HeroCardTask(card, 1));
                }
                return;
            case 2: {
                fragment.addRing.postOnAnimation(new HeroAnimationRunner(fragment, 4));
                return;
            }
            case 3: {
                // Puts the ring back to invisible at full scale, cancelling any fade still in
                // progress.
                fragment.addRing.animate().cancel();
                fragment.addRing.setAlpha(0f);
                fragment.addRing.setScaleX(1f);
                fragment.addRing.setScaleY(1f);
                return;
            }
            case 4: {
                // A 600 ms 0-to-1 animator drives the fragment's update listener of kind 12 while
                // the ring fades to alpha 0 over the same time.
                ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
                va.setDuration(600L);
                va.setInterpolator(Interpolators.RING);
                va.addUpdateListener(new AnimatorUpdateListener2(fragment, 12));
                va.start();
                fragment.addRing.animate()
                        .alpha(0.0f)
                        .setDuration(600L)
                        .setInterpolator(Interpolators.DECELERATE)
                        .start();
                return;
            }
            case 5: {
                if (fragment.getHost() != null) {
                    // Clearing lastHeroId before the refresh is what sets this kind apart from the
                    // default, which refreshes with it kept.
                    fragment.lastHeroId = null;
                    fragment.refreshLibrary();
                }
                return;
            }
            case 6:
                fragment.heroCard.postOnAnimation(new HeroAnimationRunner(fragment, 7));
                return;
            case 7:
                fragment.heroCard.postOnAnimation(new HeroAnimationRunner(fragment, 1));
                return;
            default:
                if (fragment.getHost() != null) {
                    fragment.refreshLibrary();
                }
                return;
        }
    }
}
