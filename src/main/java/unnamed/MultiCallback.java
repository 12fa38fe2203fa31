/*
 * One callback class that stands in for many listener interfaces: the caller picks the behaviour
 * through the interface method it invokes. The `kind` value picks between variants only where a
 * method serves two roles, and `target` and `data` are cast to the types that variant expects.
 * Routes include shell output, event storage and metadata joins, billing responses, insets,
 * animation progress and task completion. The fields are final and no other state is shared, so an
 * instance behaves the same on every call.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Shader;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor;
import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;
import com.selderel.optimize.ui.pusat.PairNotifier$PairReplyReceiver;

import io.github.muntashirakon.adb.AdbStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

// Shared callback adapter: `kind` selects the behaviour, `target` and `data` carry the captured values.
public final class MultiCallback implements ShellOutputListener, OnCompleteListener,
        ByteArrayMapper,
        AnimationCallback,
        InsetsListener,
        SaveListener,
        StateListener,
        ConnectCallback,
        ProductDetailsResponseListener,
        PurchasesResponseListener,
        StoreFunction,
        ValueCallback {

    /**
     * Only resolve (2), onProgress (5), execute2 (15) and onComplete (1) read this; any other
     * value falls to their default branch, and the remaining methods ignore it.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public MultiCallback(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    // target = ShellOutputListener, data = AdbStream
    // The "__ZEC__" marker ends the session: text before it is forwarded, then the stream is closed.
    @Override
    public void onLine(String line) {
        ShellOutputListener inner = (ShellOutputListener) target;
        AdbStream stream = (AdbStream) data;
        // For "ok__ZEC__" only "ok" is forwarded; for a line starting with the marker nothing is
        // forwarded; any text after the marker is dropped in both cases.
        int index = line.indexOf("__ZEC__");
        if (index < 0) { inner.onLine(line); return; }
        if (index > 0) { inner.onLine(line.substring(0, index)); }
        // Errors while closing are swallowed, so the listener sees no exception from the end of
        // the session.
        try { stream.close(); } catch (Exception ignored) { }
    }

    // target = EventStore, data = EventContext
    // Loads events for the context, tops the batch up with the other priorities,
    // then attaches the rows of "event_metadata" to each loaded event.
    @Override
    public Object apply(Object db) {
        EventStore store = (EventStore) target;
        EventContext filter = (EventContext) data;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) db;

        // The first query uses the filter's own priority and may fill the whole batch, in which
        // case the loop below adds nothing.
        ArrayList<StoredEvent> events = store.loadEvents(sqLiteDatabase, filter, store.config.loadBatchSize);

        for (Priority priority : Priority.values()) {
            if (priority == filter.basePriority) continue;

            // With a batch size of 100 and 70 events loaded, up to 30 more are taken from the next
            // priority, in enum declaration order, until the batch is full.
            int remaining = store.config.loadBatchSize - events.size();
            if (remaining <= 0) break;

            ArrayList<StoredEvent> toQuery = new ArrayList<>();
            // Each extra query keeps the filter's source and tag and changes only the priority.
            EventContext.Builder p = EventContext.builder();
            p.setSource(filter.source);
            if (priority == null) {
                ErrorUtils.reportNull("Null priority");
                return null;
            }
            p.priority = priority;
            p.tag = filter.tag;
            toQuery.addAll(store.loadEvents(sqLiteDatabase, p.build(), remaining));
            events.addAll(toQuery);
        }

        HashMap<Long, Set<MetadataEntry>> metaForEvents = new HashMap<>();
        // For event ids 3, 7 and 9 the selection becomes "event_id IN (3,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");

        for (int i = 0; i < events.size(); i++) {
            sb.append(events.get(i).id);
            if (i < events.size() - 1) sb.append(',');
        }
        sb.append(')');

        Cursor cursor = sqLiteDatabase.query("event_metadata",
                new String[]{"event_id", "name", "value"},
                sb.toString(), null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id so each event's metadata can be merged in one pass
                // afterwards.
                Set<MetadataEntry> eventMetadata = metaForEvents.get(eventId);
                if (eventMetadata == null) {
                    eventMetadata = new HashSet<>();
                    metaForEvents.put(eventId, eventMetadata);
                }
                eventMetadata.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }

        ListIterator<StoredEvent> it = events.listIterator();
        while (it.hasNext()) {
            StoredEvent event = it.next();
            // Events without metadata rows stay as loaded; matching ones are rebuilt with their
            // metadata added, and ListIterator.set keeps the list order.
            if (metaForEvents.containsKey(event.id)) {
                EventDataBuilder builder = event.data.toBuilder();
                for (MetadataEntry entry : metaForEvents.get(event.id)) {
                    builder.addMetadata(entry.name, entry.value);
                }
                it.set(new StoredEvent(event.id, event.context, builder.build()));
            }
        }

        return events;
    }

    // target = FloatingBallController, data = String shown on success
    @Override
    public void onStateChanged(boolean success, boolean needAccess) {
        FloatingBallController controller = (FloatingBallController) target;
        String label = (String) data;
        // After release no toast is shown, whatever the result.
        if (controller.released) return;
        if (success) {
            controller.showToast(1, label);
        } else if (needAccess) {
            controller.showToast(3, controller.context.getString(R.string.hd_need_access));
        } else {
            controller.showToast(3, controller.context.getString(R.string.hd_res_restore_fail));
        }
    }

    // target = MapProfileListBinder, data = SummaryBuilder
    // Stores the new name on the saved profile with the same key, then refreshes the binder.
    @Override
    public void save(String name) {
        MapProfileListBinder binder = (MapProfileListBinder) target;
        SummaryBuilder map = (SummaryBuilder) data;
        Context ctx = binder.context;
        String key = map.name;
        // Every stored profile whose name matches gets the shortened title; if none matches, the
        // list is saved back unchanged and the binder still refreshes.
        List<SummaryBuilder> profiles = OverlayConfig.loadProfiles(ctx);
        for (SummaryBuilder p : profiles) {
            if (p.name.equals(key)) {
                p.title = OverlayConfig.truncateName(name);
            }
        }
        OverlayConfig.saveProfiles(ctx, profiles);
        binder.refreshList();
    }

    // target = String (trace section / name), data depends on kind
    @Override
    public Object resolve(ComponentContainer message) {
        switch (kind) {
            case 2: {
                ComponentEntry entry = (ComponentEntry) data;
                String key = (String) target;
                try {
                    // The finally block closes the trace section even if the factory throws, so
                    // sections stay balanced.
                    Trace.beginSection(key);
                    return entry.factory.resolve(message);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                VersionExtractor<Context> provider = (VersionExtractor<Context>) data;
                String key = (String) target;
                // The provider reads its value from the container's Context, and the result is
                // paired with the key from target.
                String providerName = provider.extract((Context) message.get(Context.class));
                return new VersionEntry(key, providerName);
            }
        }
    }

    // kind=5: target = FloatingBubbleController, data = StatusCapsuleView
    // default: target = MainActivity, data = View
    @Override
    public void onProgress(float f) {
        switch (kind) {
            case 5: {
                FloatingBubbleController controller = (FloatingBubbleController) target;
                StatusCapsuleView capsule = (StatusCapsuleView) data;
                // The capsule redraws at the new fraction; once it reaches zero or below, the
                // controller re-evaluates visibility.
                capsule.revealFraction = f;
                capsule.invalidate();
                if (f <= 0.0f) controller.updateVisibility();
                break;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                View view = (View) data;
                boolean initialized = MainActivity.purchaseCheckRunning;
                // The same fraction is stored as the content blur and used as the blur amount.
                activity.contentBlur = f;
                // CLAMP extends edge pixels during blurring instead of repeating the image.
                MainActivity.applyBlur(view, f, Shader.TileMode.CLAMP);
            }
        }
    }

    // target = Context, data = BroadcastReceiver.PendingResult
    @Override
    public void onStatus(String message, boolean needAccess) {
        Context context = (Context) target;
        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) data;
        int requestCode = PairNotifier$PairReplyReceiver.requestCode;
        // needAccess flips the two flags passed to notifyPairResult, so exactly one of them is
        // true per call.
        if (needAccess) {
            CommentParser.notifyPairResult(context, message, false, true);
        } else {
            CommentParser.notifyPairResult(context, message, true, false);
        }
        // finish() runs after the notification so the broadcast's pending result is released only
        // once the reply is reported.
        pendingResult.finish();
    }

    // target = ServiceHolder2
    // kind=15: data = Iterable of event ids to delete
    // default: data = HashMap of key -> dropped count
    @Override
    public Object execute2() {
        switch (kind) {
            case 15: {
                EventStoreHolder holder = (EventStoreHolder) target;
                Iterable<Long> iterable = (Iterable<Long>) data;
                EventStore store = (EventStore) holder.store;
                // An empty id list skips the statement entirely, so no DELETE is compiled for
                // nothing.
                if (iterable.iterator().hasNext()) {
                    String string = "DELETE FROM events WHERE _id in ".concat(EventStore.toInClause(iterable));
                    SQLiteDatabase writeDatabase = store.getDatabase();
                    SQLiteStatement statement = writeDatabase.compileStatement(string);
                    statement.execute();
                }
                return null;
            }
            default: {
                EventStoreHolder holder = (EventStoreHolder) target;
                HashMap<String, Integer> droppedCounts = (HashMap<String, Integer>) data;
                // Each key is recorded separately with its own count, all under the same drop
                // reason.
                for (Map.Entry<String, Integer> next : droppedCounts.entrySet()) {
                    EventStore store = (EventStore) holder.eventStore;
                    // The Integer count is unboxed and widened to long for recordDropped.
                    long count = next.getValue().intValue();
                    String key = next.getKey();
                    store.recordDropped(count, LogEventDropped.Reason.INVALID_PAYLOD, key);
                }
                return null;
            }
        }
    }

    // target = GameSpaceActivity, data = View
    // Sizes and pads the side rail and pads the content view by the display cutout insets.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        GameSpaceActivity activity = (GameSpaceActivity) target;
        View insetsView = (View) data;
        boolean initialized = GameSpaceActivity.tokenCheckRunning;
        Insets insets = windowInsetsCompat.getInsets(128);
        ViewGroup.LayoutParams layoutParams = activity.railView.getLayoutParams();
        // With density 2.0 and a left inset of 30, paneLeft is 146 and the rail width becomes 176.
        int paneLeft = Math.round(activity.density * 73.0f);
        int railWidth = insets.left + paneLeft;
        // setLayoutParams requests a new layout, so it runs only when the width actually changes.
        if (layoutParams.width != railWidth) {
            layoutParams.width = railWidth;
            activity.railView.setLayoutParams(layoutParams);
        }
        // At density 2.0 this adds 40 pixels above and below the rail's insets; the right padding
        // is one density-scaled pixel.
        int verticalPadding = Math.round(20.0f * activity.density);
        int left = insets.left;
        int top = insets.top + verticalPadding;
        int right = Math.round(activity.density * 1.0f);
        int bottom = insets.bottom;
        activity.railView.setPadding(
                left,
                top,
                right,
                bottom + verticalPadding);
        // The content view gets the top, right and bottom insets but no left padding, since the
        // rail already covers that side.
        insetsView.setPadding(0, insets.top, insets.right, bottom);
        // The insets are returned unchanged, so child views still receive them.
        return windowInsetsCompat;
    }

    // kind=1: target = SharedPreferences, data = String topic; saved as "version_topic" on success
    // default: target = EnhancedIntentService, data = Intent
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 1: {
                SharedPreferences prefs = (SharedPreferences) target;
                String version = (String) data;
                // A failed task leaves any previously saved value in place.
                if (task.isSuccessful()) {
                    prefs.edit().putString("version_topic", version).apply();
                }
                break;
            }
            default:
                EnhancedIntentService service = (EnhancedIntentService) target;
                Intent intent = (Intent) data;
                IntentServiceSteps.b(service, intent, task);
                break;
        }
    }

    // target = BillingManager, data = PremiumSuccessPresenter
    // Maps each product id to its base offer's last pricing phase and posts the map.
    @Override
    public void onProductDetailsResponse(BillingResult responseResult, QueryProductDetailsResult productDetailsResult) {
        BillingManager mgr = (BillingManager) target;
        PremiumSuccessPresenter premiumSuccessPresenter = (PremiumSuccessPresenter) data;
        HashMap hashMap = new HashMap();
        // On a failed response or missing result the presenter still gets a callback, with an
        // empty map.
        if (responseResult.getResponseCode() != 0 || productDetailsResult == null) {
            mgr.mainHandler.post(new ActionRunnable3(9, premiumSuccessPresenter, hashMap));
            return;
        }

        for (ProductDetails product : productDetailsResult.getProductDetailsList()) {
            ProductInfo productInfo = null;
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                ProductDetails.SubscriptionOfferDetails offer = offers.get(0);
                // An offer with a null offer id is preferred; without one, the first offer is
                // used.
                for (ProductDetails.SubscriptionOfferDetails candidate : offers) {
                    if (candidate.getOfferId() == null) {
                        offer = candidate;
                        break;
                    }
                }

                List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
                if (!phases.isEmpty()) {
                    // The last pricing phase is used; for phases [free trial, discounted, regular]
                    // the regular price is taken.
                    ProductDetails.PricingPhase phase = phases.get(phases.size() - 1);
                    phase.getBillingPeriod();
                    productInfo = new ProductInfo(
                            product.getProductId(),
                            phase.getFormattedPrice(),
                            phase.getPriceAmountMicros(),
                            phase.getPriceCurrencyCode(),
                            product,
                            offer.getOfferToken());
                }
            }
            // Products without offers, or whose chosen offer has no phases, are left out of the
            // map.
            if (productInfo != null) {
                hashMap.put(productInfo.productId, productInfo);
            }
        }

        // Posting through mainHandler makes the presenter run on that handler's thread, not the
        // billing callback thread.
        mgr.mainHandler.post(new ActionRunnable3(9, premiumSuccessPresenter, hashMap));
    }

    // target = BillingManager, data = ProgressListener
    // Purchases found: verified on a background thread; otherwise the result is posted to the listener.
    @Override
    public void onQueryPurchasesResponse(BillingResult responseResult, List productList) {
        BillingManager mgr = (BillingManager) target;
        ProgressListener progressListener = (ProgressListener) data;
        // A non-OK code, a null list and an empty list are all reported the same way; with a null
        // listener nothing is reported.
        if (responseResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                || productList == null
                || productList.isEmpty()) {
            if (progressListener != null) {
                mgr.mainHandler.post(new ActionRunnable3(8, progressListener, responseResult));
            }
            return;
        }
        // The purchases are copied before being handed to the verification thread.
        List<Purchase> purchases = new ArrayList<>(productList);
        // Verification runs on its own new thread, so the billing callback returns at once.
        Thread thread = new Thread(new TaskRunnable2(21, mgr, purchases, progressListener), "sample-billing-verify");
        thread.start();
    }
}
