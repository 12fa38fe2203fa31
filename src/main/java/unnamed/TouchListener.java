/*
 * Routes touch events for several views through one OnTouchListener, picking the handler from an
 * integer kind and casting the stored target to match. Kinds 0, 6 and anything from 7 up forward
 * to static handlers on their targets. The other kinds drive app UI: a press animation on the home
 * screen, a hold-to-confirm gesture on a mode sheet, and dragging and docking a floating ball with
 * its position saved to SharedPreferences. They also open the soft keyboard for editor fields,
 * even when the window does not yet have focus. A false return lets the view keep handling the
 * event, and true consumes it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.selderel.optimize.MainActivity;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ExpandableIsland expandableIsland;
        String str = "";
        float f = 1.0f;
        // Action codes below are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
        switch (this.kind) {
            case 0:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) this.target, view, motionEvent);
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                if (homeFragment.getActivity() instanceof MainActivity) {
                    expandableIsland = ((MainActivity) homeFragment.getActivity()).island;
                } else {
                    expandableIsland = null;
                }
                int i;
                // Presses animate only when there is no island or its phase is 0, and i is 1 in
                // that case.
                if (expandableIsland != null && expandableIsland.phase != 0) {
                    i = 0;
                } else {
                    i = 1;
                }
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    // Release or cancel undoes the press only if it was shown, presses are allowed
                    // and the island is not showing.
                    if ((actionMasked == 1 || actionMasked == 3) && homeFragment.shadowPressed && i != 0 && !homeFragment.islandShown) {
                        homeFragment.animatePress(false);
                    }
                } else if (i != 0) {
                    homeFragment.animatePress(true);
                }
                // Returns false so the view's own click handling still runs.
                return false;
            case 2:
                ModeMainSheetView modeMainSheetView = (ModeMainSheetView) this.target;
                switch (motionEvent.getActionMasked()) {
                    case 0:
                        // A new hold starts only when the sheet is neither launching nor already
                        // holding, so repeated down events cannot restart it.
                        if (!modeMainSheetView.isLaunching && !modeMainSheetView.isHolding) {
                            modeMainSheetView.isHolding = true;
                            modeMainSheetView.holdProgress = 0.0f;
                            // Old fill, glow and hold animations are cancelled first; the hold
                            // then runs from 0 to 1 linearly over 900 ms, reporting progress and
                            // completion to the two listeners.
                            AnimUtils.cancel(modeMainSheetView.fillAnimator);
                            AnimUtils.cancel(modeMainSheetView.glowAnimator);
                            AnimUtils.cancel(modeMainSheetView.holdAnimator);
                            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                            modeMainSheetView.holdAnimator = ofFloat;
                            ofFloat.setDuration(900);
                            modeMainSheetView.holdAnimator.setInterpolator(new LinearInterpolator());
                            modeMainSheetView.holdAnimator.addUpdateListener(new AnimatorUpdateListener2(modeMainSheetView, 15));
                            modeMainSheetView.holdAnimator.addListener(new AnimatorEndListener(modeMainSheetView));
                            modeMainSheetView.applyHoldState(false);
                            modeMainSheetView.holdAnimator.start();
                        }
                        break;
                    case 1:
                    case 3:
                        modeMainSheetView.cancelHold();
                        break;
                    case 2:
                        // Dragging outside the view's 0..width by 0..height area abandons the
                        // hold, just as a release would.
                        if (motionEvent.getX() < 0.0f || motionEvent.getY() < 0.0f || motionEvent.getX() > ((float) view.getWidth()) || motionEvent.getY() > ((float) view.getHeight())) {
                            modeMainSheetView.cancelHold();
                            break;
                        }
                }
                // Every event is consumed so the sheet keeps receiving the whole gesture.
                return true;
            case 3:
                FloatingBallController floatingBallController = (FloatingBallController) this.target;
                OverlayRenderer overlayRenderer = floatingBallController.metrics;
                // While the panel is open the ball ignores touches and lets them pass through.
                if (floatingBallController.panel != null) {
                    return false;
                }
                boolean z = true;
                float f2 = overlayRenderer.cornerRadius;
                switch (motionEvent.getActionMasked()) {
                    case 0:
                        // Down records the raw start point, marks the gesture as unmoved and
                        // pending, and shows the ball.
                        floatingBallController.dragStartX = motionEvent.getRawX();
                        floatingBallController.dragStartY = motionEvent.getRawY();
                        floatingBallController.gestureMoved = false;
                        floatingBallController.dockPending = true;
                        floatingBallController.animateBallVisibility(true);
                        return z;
                    case 1:
                    case 3:
                        // Release or cancel acts only once per gesture because dockPending is
                        // cleared here.
                        if (floatingBallController.dockPending) {
                            floatingBallController.dockPending = false;
                            floatingBallController.animateBallVisibility(false);
                            // A tap without movement opens the panel, but only on release; a
                            // cancelled tap does nothing.
                            if (!floatingBallController.gestureMoved) {
                                if (motionEvent.getActionMasked() == 1) {
                                    floatingBallController.showPanel();
                                }
                            } else {
                                String currentDockSide = floatingBallController.detectDockSide();
                                if (currentDockSide != null) {
                                    str = currentDockSide;
                                }
                                // When no edge is detected the stored dock side is the empty
                                // string.
                                floatingBallController.dockSide = str;
                                MultiRoleHolder multiRoleHolder = floatingBallController.settings;
                                float f3 = floatingBallController.ballX;
                                float f4 = floatingBallController.ballY;
                                ((SharedPreferences) multiRoleHolder.target).edit().putFloat("ball_x", f3).putFloat("ball_y", f4).putString("ball_dock", str).apply();
                                // Only a docked ball is animated to its edge; an undocked one
                                // stays where it was dropped.
                                if (currentDockSide != null) {
                                    floatingBallController.animateToPosition(floatingBallController.computeBounds());
                                }
                            }
                        }
                        return z;
                    case 2:
                        // Until the finger has moved at least 6 × density pixels from the start,
                        // the move is treated as jitter: at density 3 a 15 px move is ignored and
                        // an 18 px move starts the drag. Once gestureMoved is set, every move is
                        // applied.
                        if (!floatingBallController.dockPending || (!floatingBallController.gestureMoved && Math.hypot((double) (motionEvent.getRawX() - floatingBallController.dragStartX), (double) (motionEvent.getRawY() - floatingBallController.dragStartY)) < ((double) (overlayRenderer.density * 6.0f)))) {
                            return z;
                        }
                        // On the first real move a running snap animation is stopped and the
                        // banner removed.
                        if (!floatingBallController.gestureMoved) {
                            ValueAnimator valueAnimator = floatingBallController.snapAnimator;
                            if (valueAnimator != null) {
                                valueAnimator.cancel();
                            }
                        }
                        if (!floatingBallController.gestureMoved) {
                            floatingBallController.removeBanner();
                        }
                        floatingBallController.gestureMoved = true;
                        // Raw coordinates are divided by the renderer's cornerRadius and offset by
                        // half the ball size so the ball is centered under the finger; for rawX
                        // 600, divisor 2 and ballSize 60, ballX is 300 − 30 = 270.
                        floatingBallController.ballX = (motionEvent.getRawX() / f2) - (floatingBallController.ballSize / 2.0f);
                        floatingBallController.ballY = (motionEvent.getRawY() / f2) - (floatingBallController.ballSize / 2.0f);
                        // Dragging clears the dock side, and the position is clamped before the
                        // bounds are recomputed and applied.
                        floatingBallController.dockSide = "";
                        floatingBallController.clampBallPosition();
                        floatingBallController.applyBounds(floatingBallController.computeBounds());
                        TutorialView tutorialView = floatingBallController.ballView;
                        String currentDockSide2 = floatingBallController.detectDockSide();
                        String str2 = tutorialView.hintText;
                        // The hint fade restarts only when the detected side changes, and the
                        // comparison handles null.
                        if (currentDockSide2 == null ? str2 == null : currentDockSide2.equals(str2)) {
                            return z;
                        }
                        tutorialView.hintText = currentDockSide2;
                        // Target alphas are 1.0 for the slot matching the side (top, left or
                        // right) and 0.4 for the others, so a null side gives 0.4 for all; the
                        // fade starts from the current top, side and bottom alphas and lasts 200
                        // ms.
                        float f5 = "top".equals(currentDockSide2) ? 1.0f : 0.4f;
                        float f6 = "left".equals(currentDockSide2) ? 1.0f : 0.4f;
                        if (!"right".equals(currentDockSide2)) {
                            f = 0.4f;
                        }
                        float f7 = tutorialView.topAlpha;
                        float f8 = tutorialView.sideAlpha;
                        float f9 = tutorialView.bottomAlpha;
                        AnimUtils.cancel(tutorialView.animator);
                        tutorialView.animator = AnimUtils.animateFloat(0.0f, 1.0f, 200, 0, Interpolators.standard, new TutorialFade(tutorialView, f7, f5, f8, f6, f9, f));
                        return z;
                    default:
                        return z;
                }
            case 4:
                ResolutionEditorView resolutionEditorView = (ResolutionEditorView) this.target;
                // Only a down on an enabled field reacts, and the touched view must be an
                // EditText.
                if (motionEvent.getActionMasked() == 0 && view.isEnabled()) {
                    EditText editText = (EditText) view;
                    if (resolutionEditorView.hasWindowFocus()) {
                        editText.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) resolutionEditorView.getContext().getSystemService("input_method");
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(editText, 0);
                        }
                    } else {
                        // Without window focus, the field is kept in pendingFocusField and the
                        // window is asked to become focusable instead of focusing now.
                        resolutionEditorView.pendingFocusField = editText;
                        resolutionEditorView.callbacks.setWindowFocusable(true);
                    }
                }
                // Returns false so the EditText still handles the touch itself, such as placing
                // the cursor.
                return false;
            case 5:
                SlotNameEditor slotNameEditor = (SlotNameEditor) this.target;
                if (motionEvent.getActionMasked() == 0) {
                    // The first touch marks the keyboard as shown and triggers a relayout and
                    // redraw.
                    if (!slotNameEditor.keyboardShown) {
                        slotNameEditor.keyboardShown = true;
                        slotNameEditor.requestLayout();
                        slotNameEditor.invalidate();
                    }
                    if (slotNameEditor.hasWindowFocus()) {
                        View nameInput = slotNameEditor.input;
                        // Focus and the keyboard are requested only while the editor is VISIBLE
                        // (0).
                        if (slotNameEditor.keyboardShown && slotNameEditor.getVisibility() == 0) {
                            nameInput.requestFocus();
                            InputMethodManager imm = slotNameEditor.inputMethodManager;
                            if (imm != null) {
                                imm.showSoftInput(nameInput, 0);
                            }
                        }
                    } else {
                        // Without window focus, refocusPending is set and the owner is told the
                        // keyboard is open.
                        slotNameEditor.refocusPending = true;
                        slotNameEditor.owner.errors.setKeyboardOpen(true);
                    }
                }
                return false;
            case 6:
                return com.vungle.ads.internal.ui.view.j.a((com.vungle.ads.internal.ui.view.j) this.target, view, motionEvent);
            default:
                return com.vungle.ads.internal.o1.a((com.vungle.ads.internal.o1) this.target, view, motionEvent);
        }
    }
}
