/*
 * Shows translucent marker views in overlay windows for a list of tracks, and separately holds
 * prewarm options in the same fields. The first constructor makes a live manager: refresh adds
 * markers only when enabled, not suspended, with tracks and positive opacity, and otherwise
 * removes them all. addOverlayView sizes and places each marker from its center, radius and the
 * renderer's scale, and tracks it only if the window manager accepts it; setHidden changes the
 * visibility of every tracked marker. The second constructor fills the same fields with strings
 * and a Bundle, while the view methods cast them to WindowManager, OverlayRenderer and lists, so
 * those methods assume the first constructor.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.util.zzbp;
import com.google.android.gms.ads.internal.zzt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class OverlayPopupManager {
   // WindowManager, or a String when built from prewarm options
   public final Object windowManager;
   // OverlayRenderer, or a String when built from prewarm options
   public final Object screen;
   // ArrayList of marker views, or a Bundle of extra query parameters
   public final Cloneable views;
   /**
    * The first constructor leaves enabled, suspended and hidden false, so refresh shows nothing
    * until enabled is set to true.
    */
   public boolean enabled;
   public boolean suspended;
   public boolean hidden;
   // ArrayList of TrackState, or a String when built from prewarm options
   public final Serializable items;
   public int opacityPercent;

   public OverlayPopupManager(OverlayRenderer screen, WindowManager windowManager, ArrayList tracks, int opacityPercent) {
      super();
      // Both lists are new; tracks are copied in at the end, so later changes to the caller's list
      // are not seen.
      this.items = new ArrayList();
      this.views = new ArrayList();
      this.screen = screen;
      this.windowManager = windowManager;
      this.opacityPercent = opacityPercent;
      ((ArrayList)this.items).addAll(tracks);
   }

   public OverlayPopupManager(boolean enabled, String screen, boolean suspended, boolean hidden, String windowManager, int opacityPercent, String items, String extraQueryParams) {
      super();
      this.enabled = enabled;
      this.screen = screen;
      this.suspended = suspended;
      this.hidden = hidden;
      this.windowManager = windowManager;
      this.opacityPercent = opacityPercent;
      this.items = items;
      Bundle bundle = null;
      // Empty or null extras leave the Bundle null, and a JSON parse failure is logged and also
      // leaves it null.
      if (!TextUtils.isEmpty(extraQueryParams)) {
         try {
            bundle = zzbp.zzl(new JSONObject(extraQueryParams));
         } catch (JSONException e) {
            zzt.zzh().d("PlayPrewarmOptions.parseHsdpExtraQueryParams", e);
         }
      }

      this.views = bundle;
   }

   public void addOverlayView(ZoneMarkerView marker) {
      float scale = ((OverlayRenderer)this.screen).strokeWidth;
      float centerX = marker.centerX;
      float radius = marker.baseRadius;
      // Bounds are rounded outward, floor for the top-left and ceil for the bottom-right, so the
      // window covers the whole circle; with centerX 10, radius 4 and scale 2, left is 12 and
      // width is ceil(28) - 12 = 16.
      int left = (int)Math.floor(((centerX - radius) * scale));
      float centerY = marker.centerY;
      int top = (int)Math.floor(((centerY - radius) * scale));
      marker.offsetX = left;
      marker.offsetY = top;
      // The width and height passed here are overwritten below with the computed bounds.
      WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, 1, 2038, 16778008, -3);
      params.gravity = 8388659;
      int sdkVersion = Build.VERSION.SDK_INT;
      // API 30 and up get configureInsets and layout mode 3, API 28 and 29 get mode 1, and older
      // levels set neither.
      if (sdkVersion >= 30) {
         WindowUtil.configureInsets(params);
         WindowUtil.setLayoutMode(params, 3);
      } else if (sdkVersion >= 28) {
         WindowUtil.setLayoutMode(params, sdkVersion >= 30 ? 3 : 1);
      }

      params.x = left;
      params.y = top;
      params.width = (int)Math.ceil(((centerX + radius) * scale)) - left;
      params.height = (int)Math.ceil(((centerY + radius) * scale)) - top;
      // Alpha is capped at 0.3: opacity 100 gives 0.3 and opacity 50 gives 0.15.
      params.alpha = (float)this.opacityPercent / 100.0F * 0.3F;
      int visibility;
      // INVISIBLE (4) hides the marker but keeps its window; VISIBLE is 0.
      if (this.hidden) {
         visibility = 4;
      } else {
         visibility = 0;
      }

      marker.setVisibility(visibility);

      // The marker joins the views list only if addView succeeds, so removeAllViews and setHidden
      // touch only views that were added.
      try {
         ((WindowManager)this.windowManager).addView(marker, params);
         ((ArrayList)this.views).add(marker);
      } catch (RuntimeException e) {
         // a view the window manager rejects is simply not shown
      }

   }

   public void refresh() {
      ArrayList tracks = (ArrayList)this.items;
      if (this.enabled && !this.suspended && !tracks.isEmpty() && this.opacityPercent > 0) {
         // Markers are built only when none exist, so repeated refreshes don't duplicate them, and
         // changed tracks show only after the views are removed.
         if (((ArrayList)this.views).isEmpty()) {
            int count = tracks.size();
            for (int index = 0; index < count; index++) {
               TrackState track = (TrackState)tracks.get(index);
               // Flipped tracks first get an extra marker at their right and bottom corner, with
               // fixed sizes 14 and 0.
               if (track.flipped) {
                  this.addOverlayView(new ZoneMarkerView(this, track.right, track.bottom, 14.0F, 0.0F));
               }
            }

            int total = tracks.size();
            for (int index = 0; index < total; index++) {
               TrackState track = (TrackState)tracks.get(index);
               // Every track gets a marker at its left and top corner sized from its text:
               // textSize 20 gives 12 and 10.
               float halfExtent = track.textSize / 2.0F;
               this.addOverlayView(new ZoneMarkerView(this, track.left, track.top, halfExtent + 2.0F, halfExtent));
            }
         }

         return;
      }

      // Reached whenever any display condition fails, including an empty track list or zero
      // opacity.
      this.removeAllViews();
   }

   public void removeAllViews() {
      // removeViewImmediate detaches each window synchronously; a failure for one view doesn't
      // stop the rest, and the list is cleared regardless.
      Iterator iterator = ((ArrayList)this.views).iterator();

      while(iterator.hasNext()) {
         ZoneMarkerView marker = (ZoneMarkerView)iterator.next();

         try {
            ((WindowManager)this.windowManager).removeViewImmediate(marker);
         } catch (RuntimeException e) {
            // the view may already be detached
         }
      }

      ((ArrayList)this.views).clear();
   }

   public void setHidden(boolean hidden) {
      // Stored so that markers added later by addOverlayView get the same visibility.
      this.hidden = hidden;
      Iterator iterator = ((ArrayList)this.views).iterator();

      while(iterator.hasNext()) {
         ZoneMarkerView marker = (ZoneMarkerView)iterator.next();
         byte visibility;
         if (hidden) {
            visibility = 4;
         } else {
            visibility = 0;
         }

         marker.setVisibility(visibility);
      }

   }
}
