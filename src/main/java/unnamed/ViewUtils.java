/*
 * Static helpers that give views the same behaviour across Android versions. On newer API levels
 * each method delegates to a version-specific helper; on older ones it falls back to view tags,
 * reflection or its own bookkeeping. Per-view objects live in a lazily created WeakHashMap keyed
 * by view. For unhandled key events below API 28, dispatchUnhandledKeyEvent writes the per-view
 * record of captured key codes that preDispatchKeyEvent reads.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.selderel.optimize.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

public abstract class ViewUtils {

    /**
     * Creates the map on first use and caches one ViewInfo per view, so repeated calls for a view
     * return the same object.
     */
    public static ViewInfo getViewInfo(View view) {
        if (tagMap == null) tagMap = new WeakHashMap<>();
        ViewInfo result = (ViewInfo)
                tagMap.get(view);
        if (result == null) {
            result = new ViewInfo(view);
            tagMap.put(view, result);
        }
        return result;
    }

    public static void dispatchApplyWindowInsets(View view,
                                                 InsetsWrapper insets) {
        // Nothing happens unless the wrapper converts to platform insets.
        WindowInsets bytecodeInsets = insets.toWindowInsets();
        if (bytecodeInsets != null) {
            WindowInsets result;
            // API 30 and above use one helper; older versions use another.
            if (Build.VERSION.SDK_INT >= 30) {
                result = Api30ViewUtils.applyInsets(view,
                        bytecodeInsets);
            } else {
                result = LegacyViewUtils.applyInsets(view,
                        bytecodeInsets);
            }
            // Only when the view's handling changed the insets are the new ones passed to
            // fromPlatform together with the view.
            if (!result.equals(bytecodeInsets)) {
                InsetsWrapper.fromPlatform(view, result);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static ContentPayload onReceiveContent(View view,
                                                  ContentPayload payload) {
        if (Log.isLoggable("ViewCompat", 3)) {
            Objects.toString(payload);
            view.getClass(); view.getId();
        }
        // From API 31 the platform path handles everything. Below it, the receiver is the view
        // itself when it implements OnReceiveContentView, and otherwise the shared fallback.
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31ViewUtils.performReceiveContent(view, payload);
        }

        var hold = (ContentReceiveListener)
                view.getTag(R.id.tag_on_receive_content_listener);
        OnReceiveContentView receiver = view instanceof OnReceiveContentView
                ? (OnReceiveContentView) view : unhandledKeyManager;
        // When a listener tag is present, the payload passes through
        // ContentReceiveListener.process first; a null result ends processing and null is
        // returned.
        if (hold != null) {
            payload = ContentReceiveListener.process(view, payload);
            return payload == null ? null
                    : receiver.receive(payload);
        }
        return receiver.receive(payload);
    }

    public static void setAccessibilityPaneTitle(View view,
                                                 CharSequence paneTitle) {
        // The title is stored through PaneTitleProperty on the view's pane-title tag.
        new PaneTitleProperty(R.id.tag_accessibility_pane_title,
                CharSequence.class, 8, 28, 1).apply(view, paneTitle);
        var attachListener = keyListenerHelper;
        // A non-null title records whether the view is currently shown in a visible window, then
        // registers the shared listener for attach changes and, if the view is attached, for
        // global layout. A null title removes the record and both registrations.
        if (paneTitle != null) {
            boolean shown = view.isShown()
                    && view.getWindowVisibility() == View.VISIBLE;
            attachListener.paneVisibility.put(view, shown);
            view.addOnAttachStateChangeListener(attachListener);
            if (view.isAttachedToWindow()) {
                var observer = view.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(attachListener);
            }
        } else {
            attachListener.paneVisibility.remove(view);
            view.removeOnAttachStateChangeListener(attachListener);
            var observer = view.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(attachListener);
        }
    }

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        // API 29 and above read the delegate directly.
        if (Build.VERSION.SDK_INT >= 29) {
            return Api29ViewUtils.getAccessibilityDelegate(view);
        }
        // Older versions read the private View field by reflection and cache the Field. Any
        // failure sets reflectionFailed, so later calls return null without trying again.
        if (!reflectionFailed) {
            try {
                if (accessibilityDelegateField == null) {
                    accessibilityDelegateField
                            = View.class.getDeclaredField("mAccessibilityDelegate");
                    accessibilityDelegateField.setAccessible(true);
                }
                Object obj = accessibilityDelegateField.get(view);
                // A field that holds null or any other type yields null.
                if (obj instanceof View.AccessibilityDelegate) {
                    return (View.AccessibilityDelegate) obj;
                }
                return null;
            } catch (Throwable t) {
                reflectionFailed = true;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static void notifyContentChanged(View view, int changeType) {
        AccessibilityManager accessibilityManager = (AccessibilityManager)
                view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Does nothing while accessibility is off. A view with a non-null pane title that is shown
        // in a visible window counts as a visible pane.
        if (accessibilityManager.isEnabled()) {
            boolean isPopupShowing = (Build.VERSION.SDK_INT >= 28
                    ? Api28ViewUtils.getPaneTitle(view)
                    : view.getTag(R.id.tag_accessibility_pane_title) instanceof CharSequence
                    ? (CharSequence)
                    view.getTag(R.id.tag_accessibility_pane_title)
                    : null) != null && view.isShown()
                    && view.getWindowVisibility() == View.VISIBLE;
            // Live regions and visible panes get a window event: state-changed, with the pane
            // title as its text, for panes, and content-changed otherwise.
            if (view.getAccessibilityLiveRegion() != View.ACCESSIBILITY_LIVE_REGION_NONE
                    || isPopupShowing) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                event.setEventType(isPopupShowing
                        ? AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                        : AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
                event.setContentChangeTypes(changeType);
                if (isPopupShowing) {
                    List<CharSequence> text = event.getText();
                    text.add((CharSequence) (Build.VERSION.SDK_INT >= 28
                            ? Api28ViewUtils.getPaneTitle(view)
                            : view.getTag(R.id.tag_accessibility_pane_title) instanceof CharSequence
                            ? (CharSequence)
                            view.getTag(R.id.tag_accessibility_pane_title)
                            : null));
                    if (view.getImportantForAccessibility()
                            == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                        view.setImportantForAccessibility(
                                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }
                }
                view.sendAccessibilityEventUnchecked(event);
            } else if (changeType
                    == AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                view.onInitializeAccessibilityEvent(event);
                event.setEventType(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                event.setContentChangeTypes(changeType);
                event.setSource(view);
                view.onPopulateAccessibilityEvent(event);
                List<CharSequence> text = event.getText();
                text.add((CharSequence) (Build.VERSION.SDK_INT >= 28
                        ? Api28ViewUtils.getPaneTitle(view)
                        : view.getTag(R.id.tag_accessibility_pane_title) instanceof CharSequence
                        ? (CharSequence)
                        view.getTag(R.id.tag_accessibility_pane_title)
                        : null));
                accessibilityManager.sendAccessibilityEvent(event);
            } else if (view.getParent() != null) {
                try {
                    ViewParent parent = view.getParent();
                    parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
                } catch (AbstractMethodError error) {
                    view.getParent().getClass();
                }
            }
        }
    }

    /**
     * Map from view to ViewInfo, created by getViewInfo on first use.
     */
    public static WeakHashMap tagMap;
    /**
     * Both are used only by getAccessibilityDelegate below API 29.
     */
    public static Field accessibilityDelegateField;
    public static boolean reflectionFailed;
    /**
     * Shared fallback receiver for onReceiveContent. The shared pane-title listener below keeps a
     * paneVisibility map keyed by view.
     */
    public static final IdentityTransform unhandledKeyManager = new IdentityTransform();
    public static final AttachStateListener keyListenerHelper = new AttachStateListener();

    public static void setAttributeData(View view, Context context,
                                        int[] attrs, AttributeSet attrStyle, TypedArray a, int index) {
        // Only API 29 and above save attribute data; older versions do nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            Api29ViewUtils.saveAttributeData(view, context, attrs, attrStyle, a, index, 0);
        }
    }

    public static void setAccessibilityDelegate(View view,
                                                DelegateWrapper delegateCompat) {
        // A null delegate replaces an existing AccessibilityDelegateMarker with a new empty
        // DelegateWrapper instead of clearing it.
        if (delegateCompat == null && (getAccessibilityDelegate(view)
                instanceof AccessibilityDelegateMarker)) {
            delegateCompat = new DelegateWrapper();
        }

        // Auto importance is raised to yes whatever delegate is passed.
        if (view.getImportantForAccessibility()
                == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            view.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        view.setAccessibilityDelegate(delegateCompat == null ? null
                : delegateCompat.platformDelegate);
    }

    public static String[] getReceiveContentMimeTypes(ContentView editText) {
        // Below API 31 the types come from a tag, and are null when none was set.
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31ViewUtils.getMimeTypes(editText);
        }
        return (String[])
                editText.getTag(R.id.tag_on_receive_content_mime_types);
    }

    @SuppressWarnings("all")
    public static boolean preDispatchKeyEvent(View view, KeyEvent event) {
        // Does nothing on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) return false;
        ViewKeyEventTag manager = (ViewKeyEventTag)
                view.getTag(R.id.tag_unhandled_key_event_manager);
        if (manager == null) {
            manager = new ViewKeyEventTag();
            manager.listenerViews = null;
            manager.capturedKeys = null;
            manager.lastEvent = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, manager);
        }

        Reference lastEventRef = manager.lastEvent;
        // Each KeyEvent object is handled at most once: the manager keeps a weak reference to the
        // last event seen, and a repeated call with the same object returns false.
        if (lastEventRef == null || lastEventRef.get() != event) {
            manager.lastEvent = new WeakReference<>(event);

            WeakReference<View> targetWeakRef = null;
            SparseArray<WeakReference<View>> pendingViews = manager.capturedKeys;
            if (pendingViews == null) {
                pendingViews = new SparseArray<>();
                manager.capturedKeys = pendingViews;
            }

            // ACTION_UP removes the captured entry for its key code, so the capture ends when the
            // key is released. Other actions only look the entry up.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                int index = pendingViews.indexOfKey(event.getKeyCode());
                if (index >= 0) {
                    targetWeakRef = pendingViews.valueAt(index);
                    pendingViews.removeAt(index);
                }
            }
            if (targetWeakRef == null) {
                targetWeakRef = pendingViews.get(event.getKeyCode());
            }
            // No captured view means the event is not claimed.
            if (targetWeakRef == null) {
                return false;
            }

            View rootView = targetWeakRef.get();
            // A captured view that has been collected or detached still claims the event by
            // returning true.
            if (rootView == null || !rootView.isAttachedToWindow()) {
                return true;
            }

            ArrayList<?> listeners =
                    (ArrayList<?>) rootView.getTag(R.id.tag_unhandled_key_listeners);
            if (listeners != null) {
                for (int size = listeners.size(), i = size - 1; i >= 0; i--) {
                    listeners.get(i).getClass();
                    ClassCastUtils.throwClassCast();
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        // Does nothing on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) return false;
        ViewKeyEventTag tag = (ViewKeyEventTag)
                view.getTag(R.id.tag_unhandled_key_event_manager);
        if (tag == null) {
            tag = new ViewKeyEventTag();
            tag.listenerViews = null;
            tag.capturedKeys = null;
            tag.lastEvent = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, tag);
        }
        ArrayList<WeakReference<View>> roots = ViewKeyEventTag.listenerRoots;
        // On ACTION_DOWN the set of marked views is rebuilt: each live listener root and each of
        // its View ancestors is marked, and roots that have been collected are pruned from the
        // shared list.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tag.listenerViews != null) {
                tag.listenerViews.clear();
            }
            if (!roots.isEmpty()) {
                // The shared list is locked while it is read and pruned. Walking backwards keeps
                // removals from shifting entries not yet visited.
                synchronized (roots) {
                    if (tag.listenerViews == null) {
                        tag.listenerViews = new WeakHashMap<>();
                    }
                    for (int i = roots.size() - 1; i >= 0; i--) {
                        ArrayList<WeakReference<View>> rootsInner
                                = ViewKeyEventTag.listenerRoots;
                        View rootView = rootsInner.get(i).get();
                        if (rootView == null) {
                            rootsInner.remove(i);
                        } else {
                            tag.listenerViews.put(rootView, Boolean.TRUE);
                            for (ViewParent parent = rootView.getParent();
                                 parent instanceof View; parent = parent.getParent()) {
                                tag.listenerViews.put((View) parent, Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        }

        View root = tag.findListenerView(view);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // A non-modifier key press that has a listener view is captured by key code for
            // preDispatchKeyEvent to find. Modifier keys are not captured.
            if (root != null && !KeyEvent.isModifierKey(keyCode)) {
                SparseArray<WeakReference<View>> pendingViews = tag.capturedKeys;
                if (pendingViews == null) {
                    pendingViews = new SparseArray<>();
                    tag.capturedKeys = pendingViews;
                }
                pendingViews.put(keyCode, new WeakReference<>(root));
            }
        }
        // True when a listener view was found for this view.
        return root != null;
    }
}
