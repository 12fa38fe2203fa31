/*
 * Drives the game lab screen: a profile map list, five touch-test rows with results, a reaction
 * panel and a device-info grid, switched by three tab chips. onViewCreated builds the panels and
 * wires chips and rows to TabClickListener. It then paints everything once through updateChips,
 * refreshTestStates and refreshDeviceInfo, and onResume repeats the two refreshes. selectTab swaps
 * the visible panel and recolours the chips from selectedTab. onDestroyView stops the reaction
 * panel and every pending main-thread callback, and onDestroy stops the background worker.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.selderel.optimize.ui.ZyBox;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * Game Lab. Three tabs (Map, Test, Fix), the touch-test result rows and a device-info grid.
 * The selected tab is kept in an instance field.
 */
public class GameLabFragment extends Fragment {

	/**
	 * Index into panels and chipCounter; starting at 0 means selectTab(0, ...) right after
	 * creation returns without doing anything.
	 */
	public int           selectedTab = 0; // 0=Map, 1=Test, 2=Fix

	/**
	 * Ordered like the tab indexes, so panels[selectedTab] is always the panel of the selected
	 * chip.
	 */
	public View[]            panels;

	/**
	 * Null until onViewCreated runs, which is why onDestroyView checks it before stopping the
	 * panel.
	 */
	public ReactionTestPanel fixTester;
	public MapProfileListBinder   mapTester;

	// Background worker; shut down in onDestroy().
	public final ExecutorService   worker = Executors.newSingleThreadExecutor();
	/**
	 * Set before the background job is queued and never cleared in this class, so that job runs at
	 * most once per fragment instance.
	 */
	public       boolean           sampleLoaded;
	public       ActivityResultLauncher<Intent> resultLauncher;

	public final  Handler     mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Posted 1900 ms after each showToast; keeping one instance lets removeCallbacks cancel a
	 * pending hide.
	 */
	public final ActionRunner    toastHider  = new ActionRunner(this, 12);

	/**
	 * Chip view ids by tab index; chipIcons and chipLabels are parallel arrays read with the same
	 * index.
	 */
	public static final int[]    chipCounter = new int[] {
			com.selderel.optimize.R.id.gl_chip_map, com.selderel.optimize.R.id.gl_chip_test, com.selderel.optimize.R.id.gl_chip_fix
	};
	public static final int[]    chipIcons  = new int[] {
			com.selderel.optimize.R.drawable.ic_videogame_asset,
			com.selderel.optimize.R.drawable.ic_touch_app,
			com.selderel.optimize.R.drawable.ic_healing
	};
	public static final int[]    chipLabels = new int[] {
			com.selderel.optimize.R.string.gl_chip_mapping, com.selderel.optimize.R.string.gl_chip_test, com.selderel.optimize.R.string.gl_chip_fix
	};

	/**
	 * Five test rows; the parallel icon, title and subtitle arrays and Equality.stateKeys are all
	 * read with the same index, so they must stay in the same order.
	 */
	public static final int[]    testRowIds   = new int[] {
			com.selderel.optimize.R.id.gl_t_grid, com.selderel.optimize.R.id.gl_t_ghost, com.selderel.optimize.R.id.gl_t_multi,
			com.selderel.optimize.R.id.gl_t_samp, com.selderel.optimize.R.id.gl_t_jit
	};
	public static final int[]    testIcons  = new int[] {
			com.selderel.optimize.R.drawable.ic_grid_on, com.selderel.optimize.R.drawable.ic_radar, com.selderel.optimize.R.drawable.ic_touch_app,
			com.selderel.optimize.R.drawable.ic_swipe, com.selderel.optimize.R.drawable.ic_gesture
	};
	public static final int[]    testTitles = new int[] {
			com.selderel.optimize.R.string.gl_test_title_grid, com.selderel.optimize.R.string.gl_test_title_ghost, com.selderel.optimize.R.string.gl_test_title_multi,
			com.selderel.optimize.R.string.gl_test_title_samp, com.selderel.optimize.R.string.gl_test_title_jit
	};
	public static final int[]    testSubtitles = new int[] {
			com.selderel.optimize.R.string.gl_test_sub_grid, com.selderel.optimize.R.string.gl_test_sub_ghost, com.selderel.optimize.R.string.gl_test_sub_multi,
			com.selderel.optimize.R.string.gl_test_sub_samp, com.selderel.optimize.R.string.gl_test_sub_jit
	};
	public static final Pattern  slotPattern = Pattern.compile("Slot: min=(\\d+), max=(\\d+)");
	/**
	 * Written to the fingers cell on every refreshDeviceInfo call.
	 */
	public              int    fingerCount = 10; // fallback value shown in the fingers cell

	/**
	 * Passing the layout id lets Fragment inflate the view itself, so there is no onCreateView
	 * override.
	 */
	public GameLabFragment() {
		super(com.selderel.optimize.R.layout.fragment_game_lab);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The view can be gone here; otherwise test results and device info are re-read, for
		// example after returning from a touch test.
		if (getView() != null) {
			refreshTestStates();
			refreshDeviceInfo();
			// Reload the map list when the stored profile state has changed.
			if (!OverlayConfig.getProfileState(mapTester.context).equals(mapTester.activeProfile)) {
				mapTester.refreshList();
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		view.setBackground(new GradientBackground(requireContext()));

		// Keep the scroll container's bottom padding in step with the window insets.
		final View scrollContainer = view.findViewById(com.selderel.optimize.R.id.gl_content);
		// Captured before any insets are applied and handed to the listener as its base value.
		final int  initialBottomPadding = scrollContainer.getPaddingBottom();
		BottomInsetListener sharedScrollInsets = new BottomInsetListener(initialBottomPadding, 0);
		ViewCompat.setOnApplyWindowInsetsListener(scrollContainer, sharedScrollInsets);
		// Asks for a fresh insets dispatch so the new listener runs even if insets were already
		// dispatched to this view.
		scrollContainer.requestApplyInsets();

		panels = new View[] {
				view.findViewById(com.selderel.optimize.R.id.gl_map),
				view.findViewById(com.selderel.optimize.R.id.gl_test),
				view.findViewById(com.selderel.optimize.R.id.gl_fix)
		};

		// Map panel — the profile list binder
		mapTester = new MapProfileListBinder(
				view.findViewById(com.selderel.optimize.R.id.gl_map), new ProfileCallbacks(this));

		// Tab chips.
		for (int i = 0; i < 3; i++) {
			final View           chip = view.findViewById(chipCounter[i]);
			((ImageView) chip.findViewById(com.selderel.optimize.R.id.gl_chip_icon)).setImageResource(chipIcons[i]);
			((TextView) chip.findViewById(com.selderel.optimize.R.id.gl_chip_text)).setText(chipLabels[i]);
			// The last argument is 0 for chips and 1 for test rows, so one listener class serves
			// both kinds of click.
			chip.setOnClickListener(new TabClickListener(this, i, 0));
		}
		// Paints the initial chip colours instantly, because selectTab never runs for the starting
		// tab.
		updateChips( /* animate = */ false);

		// Test rows.
		for (int i = 0; i < 5; i++) {
			final View row = view.findViewById(testRowIds[i]);
			((ImageView) row.findViewById(com.selderel.optimize.R.id.gl_test_icon)).setImageResource(testIcons[i]);
			((TextView) row.findViewById(com.selderel.optimize.R.id.gl_test_title)).setText(testTitles[i]);
			((TextView) row.findViewById(com.selderel.optimize.R.id.gl_test_sub)).setText(testSubtitles[i]);
			row.setOnClickListener(new TabClickListener(this, i, 1));
		}

		// Device-info grid labels (values filled in refreshDeviceInfo()).
		setSpecLabel(com.selderel.optimize.R.id.gl_spec_hz, com.selderel.optimize.R.string.gl_spec_refresh);
		setSpecLabel(com.selderel.optimize.R.id.gl_spec_samp, com.selderel.optimize.R.string.gl_spec_sampling);
		setSpecLabel(com.selderel.optimize.R.id.gl_spec_fingers, com.selderel.optimize.R.string.gl_spec_fingers);
		setSpecLabel(com.selderel.optimize.R.id.gl_spec_res, com.selderel.optimize.R.string.gl_spec_res);
		((TextView) view.findViewById(com.selderel.optimize.R.id.gl_model)).setText(Build.MODEL);

		// The values are filled only after all grid labels and rows are set up, since both
		// refreshes look those views up.
		refreshTestStates();
		refreshDeviceInfo();
		fixTester = new ReactionTestPanel(
				view.findViewById(com.selderel.optimize.R.id.gl_fix), new AppServices(this, 6));

		// Pre-translate the toast upwards so its first slide-in starts from there.
		view.findViewById(com.selderel.optimize.R.id.gl_toast).setTranslationY(
				-12f * getResources().getDisplayMetrics().density);
	}

	/** Fill the device-info grid values. */
	public final void refreshDeviceInfo() {
		final Context    context = requireContext();
		final Display    display = requireActivity().getWindowManager().getDefaultDisplay();
		final float      hz      = display != null ? display.getRefreshRate() : 0f;
		// The rate is rounded to whole hertz, e.g. 59.94 shows as "60 Hz"; a dash stands in when
		// there is no display.
		setSpecValue(com.selderel.optimize.R.id.gl_spec_hz, display == null ? "—" : Math.round(hz) + " Hz");

		final DisplayMetrics dm = new DisplayMetrics();
		if (display != null) {
			display.getRealMetrics(dm);
			// The long side comes first whatever the orientation, e.g. 1080 by 2400 in portrait
			// shows "2400×1080".
			setSpecValue(com.selderel.optimize.R.id.gl_spec_res, Math.max(dm.widthPixels, dm.heightPixels) + "×" + Math.min(dm.widthPixels, dm.heightPixels));
		}

		// The saved rate is read only once the "samp" test is marked tested; zero, negative or
		// missing (-1) values show a dash.
		final int savedSamplingRate = Equality.isTested(context, "samp") ? context.getSharedPreferences("selderel_touch_test", Context.MODE_PRIVATE)
				.getInt("samp_n", -1) : -1;
		setSpecValue(com.selderel.optimize.R.id.gl_spec_samp, savedSamplingRate > 0 ? savedSamplingRate + " Hz" : "—");
		setSpecValue(com.selderel.optimize.R.id.gl_spec_fingers, String.valueOf(fingerCount));

		// Runs once, off the UI thread, when an access method is available.
		if (!sampleLoaded) {
			AccessManager access = AccessManager.getInstance(requireContext());
			if (access.getActiveMethod() != null) {
				// Set before execute so a later call from onResume cannot queue a second job; if
				// no access method exists yet, the next refresh tries again.
				sampleLoaded = true;
				worker.execute(new ThreadRunnable(13, this, access));
			}
		}
	}

	/** Value cell of a device-info grid row. */
	public final void setSpecValue(int rowId, String value) {
		// Returns quietly without a view, unlike setSpecLabel, which uses requireView and throws.
		if (getView() == null) return;
		((TextView) getView().findViewById(rowId).findViewById(com.selderel.optimize.R.id.gl_spec_value)).setText(value);
	}

	/** Label cell of a device-info grid row (set once in onViewCreated()). */
	public final void setSpecLabel(int rowId, int stringRes) {
		((TextView) requireView().findViewById(rowId).findViewById(com.selderel.optimize.R.id.gl_spec_label)).setText(stringRes);
	}

	/** Read the touch-screen test results and paint each row from them. */
	public final void refreshTestStates() {
		View view = getView();
		if (view == null) return;
		final Context       ctx   = requireContext();
		for (int i = 0; i < testRowIds.length; i++) {
			final View row = view.findViewById(testRowIds[i]);
			final String key = Equality.stateKeys[i];
			final TextView tvState = row.findViewById(com.selderel.optimize.R.id.gl_test_state);
			final TextView tvValue = row.findViewById(com.selderel.optimize.R.id.gl_test_value);
			// An untested row gets the dim untested label and its value cell is hidden. A tested
			// row shows normal or problem, in green or hot colour, from Equality.isPassed.
			if (!Equality.isTested(ctx, key)) {
				tvState.setText(com.selderel.optimize.R.string.gl_state_untested);
				tvState.setTextColor(ctx.getColor(com.selderel.optimize.R.color.zy_text_dim));
				tvValue.setText("");
				tvValue.setVisibility(View.GONE);
			} else {
				final boolean ok = Equality.isPassed(ctx, key);
				tvState.setText(ok ? com.selderel.optimize.R.string.gl_state_normal : com.selderel.optimize.R.string.gl_state_problem);
				tvState.setTextColor(ctx.getColor(ok ? com.selderel.optimize.R.color.zy_pf_green : com.selderel.optimize.R.color.zy_pf_hot));
				// The result text is stored in "selderel_touch_test" under the state key plus "_v".
				// If it is missing, the cell is left empty.
				tvValue.setText(ctx.getSharedPreferences("selderel_touch_test", Context.MODE_PRIVATE)
						.getString(key + "_v", ""));
				tvValue.setVisibility(View.VISIBLE);
			}
		}
	}

	// ── Tabs ─────────────────────────────────────────────────────────────────────

	/**
	 * Make {@code idx} (0 Map, 1 Test, 2 Fix) the active tab. {@code animate=true} fades the
	 * current panel out and tweens the chip colours; {@code animate=false} swaps instantly.
	 * Re-selecting the current tab does nothing.
	 */
	public final void selectTab(int idx, boolean animate) {
		// Ignores a repeat of the current tab and calls arriving while there is no view.
		if (idx == selectedTab || getView() == null) return;
		final View old = panels[selectedTab];
		final View neu = panels[idx];
		// Updated before updateChips, which decides the highlighted chip from selectedTab.
		selectedTab = idx;
		updateChips(animate);
		if (!animate) {
			old.setVisibility(View.GONE);
			neu.setVisibility(View.VISIBLE);
			// Alpha and translation are reset in case an interrupted animated switch left the
			// panel partly faded.
			neu.setAlpha(1f);
			neu.setTranslationY(0f);
			return;
		}
		// Stops a fade still running on the outgoing panel. The swap to the new panel happens in
		// the end action after the 160 ms fade.
		old.animate().cancel();
		old.animate().alpha(0f).setDuration(160L).setInterpolator(AnimUtils.standardEasing)
				.withEndAction(new TaskRunnable2(6, this, old, neu)).start();
	}

	// Selected chip: accent fill, border and tint; the others: faint fill and border, dimmed tint.
	public final void updateChips(boolean animate) {
		final Context ctx         = requireContext();
		final int     accentBg    = ctx.getColor(com.selderel.optimize.R.color.zy_accent_16);
		final int     idleBg      = ctx.getColor(com.selderel.optimize.R.color.zy_white_05);
		final int     accentStroke = ctx.getColor(com.selderel.optimize.R.color.zy_accent_40);
		final int     border      = ctx.getColor(com.selderel.optimize.R.color.zy_white_08);
		final int     accentColor = ctx.getColor(com.selderel.optimize.R.color.zy_accent);
		final int     idleColor   = ctx.getColor(com.selderel.optimize.R.color.zy_text_off);
		for (int i = 0; i < chipCounter.length; i++) {
			final ZyBox    box     = requireView().findViewById(chipCounter[i]);
			// Exactly one chip, the one at selectedTab, takes the accent colours.
			final boolean  sel       = i == selectedTab;
			final int      toBg      = sel ? accentBg : idleBg;
			final int      toBorder  = sel ? accentStroke : border;
			final int      toColor   = sel ? accentColor : idleColor;
			final ImageView  icon   = box.findViewById(com.selderel.optimize.R.id.gl_chip_icon);
			final TextView  text = box.findViewById(com.selderel.optimize.R.id.gl_chip_text);
			if (!animate) {
				box.setBg(toBg);
				box.setBorderColor(toBorder);
				icon.setColorFilter(toColor);
				text.setTextColor(toColor);
			} else {
				// The start values come from the chip's current state, so a transition that begins
				// mid-animation continues from where the colours are. The text colour serves as
				// the start for both icon and text.
				final int      fromBg     = box.getBg();
				final int      fromBorder = box.getBorderColor();
				final int      fromColor  = text.getCurrentTextColor();
				// Runs a 0 to 1 progress over 250 ms with no delay; ChipTransition blends each
				// colour pair by that progress.
				AnimUtils.animateFloat(0f, 1f, 250L, 0L, AnimUtils.standardEasing,
						new ChipTransition(box, fromBg, toBg, fromBorder, toBorder, fromColor, toColor, icon, text));
			}
		}
	}

	// ── Small UI helpers ─────────────────────────────────────────────────────────

	/** Slide a small status toast in, then hide it after a short hold. */
	public final void showToast(int iconRes, String text) {
		View view = getView();
		if (view == null) return;
		final View toast = view.findViewById(com.selderel.optimize.R.id.gl_toast);
		((TextView) view.findViewById(com.selderel.optimize.R.id.gl_toast_text)).setText(text);
		((ImageView) view.findViewById(com.selderel.optimize.R.id.gl_toast_icon)).setImageResource(iconRes);
		// Cancelling the pending hide and the running animation lets a new toast restart its hold
		// instead of being hidden early by the previous one.
		mainHandler.removeCallbacks(toastHider);
		toast.animate().cancel();
		toast.animate().alpha(1f).translationY(0f)
				.setDuration(350L).setInterpolator(AnimUtils.enterEasing).start();
		// The hide is posted when the 350 ms slide-in starts, so the toast stays fully shown for
		// about 1550 ms.
		mainHandler.postDelayed(toastHider, 1900);
	}

	// ── Lifecycle ────────────────────────────────────────────────────────────────

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A result registration is only allowed until the fragment is created. The callback
		// handles the touch tests' results.
		resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProfileCallbacks(this));
	}

	@Override
	public final void onDestroy() {
		// shutdownNow interrupts the device-info job if it is still running, so its result is not
		// handled after destruction.
		worker.shutdownNow();
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		ReactionTestPanel tester = fixTester;
		if (tester != null) {
			// stop the panel's pending work and cancel its animators
			tester.released = true;
			tester.mainHandler.removeCallbacksAndMessages(null);
			tester.executor.shutdownNow();
			ValueAnimator stimulusAnimator = tester.stimulusAnimator;
			if (stimulusAnimator != null) {
				stimulusAnimator.cancel();
			}
			ValueAnimator feedbackAnimator = tester.pulseAnimator;
			if (feedbackAnimator != null) {
				feedbackAnimator.cancel();
			}
			ValueAnimator resultAnimator = tester.shakeAnimator;
			if (resultAnimator != null) {
				resultAnimator.cancel();
			}
		}
		mainHandler.removeCallbacksAndMessages( /* token = */ null); // drop all pending callbacks
		super.onDestroyView();
	}
}
