/*
 * Wraps a supplied view in a FrameLayout and sizes the layout from the config's first size entry.
 * It listens to its own scroll and global-layout events and sets the wrapped view's Y to the
 * negative of the layout's window Y. The child's window top is the layout's window Y plus that
 * offset, which is zero, so the view stays pinned to the top of the window. Header and footer text
 * rows described in the config's JSON are laid over it in a RelativeLayout. The listeners are
 * registered through wrappers that hold the layout through a WeakReference.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.zzt;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public final class StickyHeaderLayout extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final Context context;
    public View anchorView;

    public static StickyHeaderLayout create(Context context, View view, StickyHeaderConfig config) {
        StickyHeaderLayout stickyHeaderLayout = new StickyHeaderLayout(context);
        List list = config.u;
        // Size is applied only when the list is non-empty and display metrics exist. The first
        // entry's two values are multiplied by density and truncated; for example, 320 by 50 at
        // density 2.0 gives 640 by 100 px.
        if (!list.isEmpty()) {
            Resources resources = stickyHeaderLayout.context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    AdSizeInDp size = (AdSizeInDp) list.get(0);
                    stickyHeaderLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (size.a * displayMetrics.density), (int) (size.b * displayMetrics.density)));
                }
            }
        }
        stickyHeaderLayout.anchorView = view;
        // The anchor view is added before rootLayout, so the banner rows draw above it.
        stickyHeaderLayout.addView(view);
        zzt.zzC();
        WeakScrollListener scrollRegistration = new WeakScrollListener(stickyHeaderLayout, stickyHeaderLayout);
        // Registration is skipped without error when the weak reference is already cleared or the
        // observer is no longer alive.
        View view2 = (View) ((WeakReference) scrollRegistration.viewRef).get();
        ViewTreeObserver viewTreeObserver = view2 != null ? view2.getViewTreeObserver() : null;
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = null;
        }
        if (viewTreeObserver != null) {
            scrollRegistration.addTo(viewTreeObserver);
        }
        zzt.zzC();
        WeakLayoutListener layoutRegistration = new WeakLayoutListener(stickyHeaderLayout, stickyHeaderLayout);
        View view3 = (View) ((WeakReference) layoutRegistration.viewRef).get();
        ViewTreeObserver viewTreeObserver2 = view3 != null ? view3.getViewTreeObserver() : null;
        if (viewTreeObserver2 == null || !viewTreeObserver2.isAlive()) {
            viewTreeObserver2 = null;
        }
        if (viewTreeObserver2 != null) {
            layoutRegistration.addTo(viewTreeObserver2);
        }
        JSONObject jSONObject = config.h0;
        RelativeLayout rootLayout = new RelativeLayout(stickyHeaderLayout.context);
        // The header row is aligned with rule 10 (ALIGN_PARENT_TOP) and the footer row with rule
        // 12 (ALIGN_PARENT_BOTTOM); either row is simply absent when its key is missing.
        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("header");
        if (jSONObjectOptJSONObject != null) {
            stickyHeaderLayout.addBannerRow(jSONObjectOptJSONObject, rootLayout, 10);
        }
        JSONObject jSONObjectOptJSONObject2 = jSONObject.optJSONObject("footer");
        if (jSONObjectOptJSONObject2 != null) {
            stickyHeaderLayout.addBannerRow(jSONObjectOptJSONObject2, rootLayout, 12);
        }
        stickyHeaderLayout.addView(rootLayout);
        return stickyHeaderLayout;
    }

    public StickyHeaderLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Draws white text (-1) on opaque black (-16777216), centred with gravity 17. The row fills
     * the width (-1) at the configured height. The defaults are empty text, size 11, padding 0 and
     * height 15.
     */
    public final void addBannerRow(JSONObject jSONObject, RelativeLayout relativeLayout, int i) {
        Context context = this.context;
        TextView textView = new TextView(context);
        textView.setTextColor(-1);
        textView.setBackgroundColor(-16777216);
        textView.setGravity(17);
        textView.setText(jSONObject.optString("text", ""));
        textView.setTextSize((float) jSONObject.optDouble("text_size", 11.0d));
        double padding = jSONObject.optDouble("padding", 0.0d);
        zzay.zza();
        // The padding is truncated to an int before conversion, so 7.9 becomes 7; the same padding
        // is used for the top and the bottom.
        int paddingPx = zzf.zzE(context, (int) padding);
        textView.setPadding(0, paddingPx, 0, paddingPx);
        double height = jSONObject.optDouble("height", 15.0d);
        zzay.zza();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, zzf.zzE(context, (int) height));
        layoutParams.addRule(i);
        relativeLayout.addView(textView, layoutParams);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // For example, if the layout sits at window y = 240, the anchor gets Y = -240; the scroll
        // callback does the same so both triggers keep it pinned.
        int[] iArr = new int[2];
        getLocationInWindow(iArr);
        this.anchorView.setY(-iArr[1]);
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        int[] iArr = new int[2];
        getLocationInWindow(iArr);
        this.anchorView.setY(-iArr[1]);
    }
}
