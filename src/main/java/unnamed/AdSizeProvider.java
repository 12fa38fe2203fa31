/*
 * Holds the collaborators for presenting an ad in a view and works out the size and spacing the ad
 * should take. getAdSize prefers the zzr size already stored in adSize, then the view's live size
 * when the config asks to match the view and no tag contains "FirstParty", and otherwise the first
 * configured size. getSpacing checks two flags and the config's zero-spacing setting before using
 * the layout spec's spacing. release queues a cleanup task on the executor before the base class
 * releases.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzr;

import java.util.Iterator;
import java.util.concurrent.Executor;

public final class AdSizeProvider
  extends AdPresenter
{
  public final Context context;
  public final View adView;
  public final AdViewBridge adRequestHelper;
  public final AdDimensions requestedAdSize;
  public final AdSizeParams adSizeParams;
  public final ViewabilityTracker viewabilityTracker;
  public final AdSizeResolver adSizeResolver;
  public final ResultSource threadPolicy;
  public final Executor executor;
  public zzr adSize;
  
  @Override
  public final void release()
  {
    // The task goes to the executor rather than running inline, and super.release runs right after
    // scheduling it, so the base release can run before the task does.
    ReleaseTask task = new ReleaseTask(this, 4);
    executor.execute(task);
    super.release();
  }
  
  public final AdDimensions getAdSize()
  {
    zzr size = adSize;
    if (size != null)
    {
      // When zzi is set, the result is width -3, height 0 and the true flag in place of the stored
      // dimensions.
      if (size.zzi) {
        return new AdDimensions(-3, 0, true);
      }
      return new AdDimensions(size.zze, size.zzb, false);
    }
    AdConfig config = adConfig;
    if (config.matchViewSize)
    {
      // Null tags are skipped. Running out of tags without a match returns the view's current
      // width and height, while any tag containing "FirstParty" leaves the loop and falls through
      // to the first configured size.
      Iterator iterator = config.tags.iterator();
      String tag;
      do
      {
        if (!iterator.hasNext())
        {
          View view = adView;
          return new AdDimensions(view.getWidth(), view.getHeight(), false);
        }
        tag = (String)iterator.next();
      } while ((tag == null) || (!tag.contains("FirstParty")));
    }
    // Also reached when matchViewSize is false, and it needs sizes to hold at least one element.
    return (AdDimensions)config.sizes.get(0);
  }
  
  public final int getSpacing()
  {
    ConfigKey2 spacingCheck = Flags.spacingCheck;
    // Spacing is 0 only when spacingCheck and zeroSpacing are both true and keepSpacing is false.
    // Every other combination uses the response layout spec's spacing.
    if (((Boolean)zzba.zzc().get(spacingCheck)) && (adConfig.zeroSpacing))
    {
      ConfigKey2 keepSpacing = Flags.keepSpacing;
      if (!((Boolean)zzba.zzc().get(keepSpacing))) {
        return 0;
      }
    }
    return ((LayoutSpec)adResponse.payload.spec).spacing;
  }
  
  public AdSizeProvider(PresenterConfig overlay, Context context, AdDimensions requestedSize, View view, AdViewBridge bridge, AdSizeParams params, ViewabilityTracker tracker, AdSizeResolver resolver, ResultSource source, Executor executor)
  {
    super(overlay);
    this.context = context;
    adView = view;
    adRequestHelper = bridge;
    requestedAdSize = requestedSize;
    adSizeParams = params;
    viewabilityTracker = tracker;
    adSizeResolver = resolver;
    threadPolicy = source;
    this.executor = executor;
  }
}
