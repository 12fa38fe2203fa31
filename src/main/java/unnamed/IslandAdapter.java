/*
 * Drives a RecyclerView list with a fixed shape. Position 0 is a supplied header view, and
 * position 1 is either a count line or an empty-state row. Every later position is one AppEntry
 * from items, offset by 2. A full bind derives each app row's added look from whether
 * selection.games holds its package name. It derives an entry or exit pose from
 * islandList.itemStates. Payload binds animate the same changes from the current colours and
 * positions instead of snapping to them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.GameIconView;
import com.selderel.optimize.ui.ZyBox;

import java.util.ArrayList;
import java.util.List;

public final class IslandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppListLoader selection;
    public final View headerView;
    public final AppRepository imageLoader;
    public final ExpandableIsland islandList;
    /**
     * Title shown in the empty-state row; a null emptyMessage hides that row's subtitle.
     */
    public String emptyTitle = "";
    public String emptyMessage;
    /**
     * Index i here is adapter position i + 2.
     */
    public ArrayList items = new ArrayList();

    public IslandAdapter(ExpandableIsland host, View header, AppRepository loader, AppListLoader selection) {
        this.islandList = host;
        this.headerView = header;
        this.imageLoader = loader;
        this.selection = selection;
        // Stable IDs may only be switched on while no observer is registered.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Two fixed rows come before the apps, so an empty list still reports 2.
        return items.size() + 2;
    }

    @Override
    public final long getItemId(int position) {
        // The header and second row get IDs near Long.MIN_VALUE, which app rows cannot reach
        // because they widen an int hash. Row 1 takes +1 as a count line and +2 as the empty row,
        // so switching between them changes its ID.
        if (position == 0) return Long.MIN_VALUE;
        if (position == 1)
            return Long.MIN_VALUE + (!items.isEmpty() ? 1 : 2);
        return ((AppEntry) items.get(position - 2)).packageName.hashCode();
    }

    @Override
    public final int getItemViewType(int i) {
        // View types are 0 for the header, 1 for the count line, 3 for the empty state, and 2 for
        // each app.
        if (i == 0) {
            return 0;
        }
        if (i != 1) return 2;
        if (items.isEmpty()) {
            return 3;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            View view = this.headerView;
            // The same header view object is reused, so it is detached from any earlier parent,
            // because a view can have only one parent. Its holder is kept out of recycling.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            SimpleHolder holder = new SimpleHolder(view);
            holder.setIsRecyclable(false);
            return holder;
        }
        if (i == 3) {
            return new SimpleHolder(layoutInflaterFrom.inflate(R.layout.item_island_empty, viewGroup, false));
        }
        // Any type other than 0, 3 and 1 gets an app row.
        if (i != 1) {
            return new AppHolder(this, layoutInflaterFrom.inflate(R.layout.item_island_app, viewGroup, false));
        }
        return new SimpleHolder(layoutInflaterFrom.inflate(R.layout.item_island_header, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        int itemViewType = baseViewHolder.getItemViewType();
        View view = baseViewHolder.itemView;
        // The header is already built by its owner, so there is nothing to bind.
        if (itemViewType == 0) {
            return;
        }
        if (itemViewType == 3) {
            ((TextView) view.findViewById(R.id.island_empty_title)).setText(this.emptyTitle);
            TextView textView = (TextView) view.findViewById(R.id.island_empty_sub);
            // 8 is View.GONE and 0 is View.VISIBLE.
            textView.setVisibility(this.emptyMessage == null ? 8 : 0);
            String str = this.emptyMessage;
            if (str != null) textView.setText(str);

            RecyclerView recyclerView = (RecyclerView) this.islandList.findViewById(R.id.island_list);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The empty row stretches to fill the list below the header. For example, a list
            // height of 1000, bottom padding 50, a header of 300 and a top margin of 20 give 630;
            // the result is clamped to 0.
            view.setMinimumHeight(Math.max(0, recyclerView.getHeight() - recyclerView.getPaddingBottom() - this.headerView.getHeight() - layoutParams.topMargin));
            return;
        }
        if (itemViewType == 1) {
            ((TextView) view).setText(view.getContext().getString(R.string.hm_detected, Integer.valueOf(items.size())));
            return;
        }
        AppHolder holder = (AppHolder) baseViewHolder;
        TextView actionLabel = holder.actionLabel;
        ImageView imageView = holder.actionIcon;

        // Position 2 maps to items index 0.
        AppEntry app = (AppEntry) items.get(i - 2);
        ZyBox zyBox = holder.actionButton;
        IslandAdapter adapter = holder.adapter;
        ZyBox zyBox2 = holder.card;

        holder.app = app;
        holder.nameView.setText(app.label);
        holder.typeView.setText(app.isGame ? R.string.hm_filter_game : R.string.hm_app_type_app);

        GameIconView gameIconView = holder.iconView;
        // Clears the icon before the asynchronous load so that a recycled holder stops showing the
        // previous app's icon.
        gameIconView.icon = null;
        gameIconView.invalidate();

        adapter.imageLoader.loadIcon(app,
                new IconLoadCallback(1, holder, app.packageName));

        // An app counts as added when its package name is in selection.games; that flag chooses
        // every icon, text, colour and shadow value below.
        boolean zContains = ((ArrayList) adapter.selection.games).contains(app.packageName);
        imageView.setImageResource(zContains ? R.drawable.ic_check : R.drawable.ic_add);
        actionLabel.setText(zContains ? R.string.hm_filter_added : R.string.hm_add);
        zyBox.setBg(zContains ? holder.addedButtonBg : holder.buttonBg);
        zyBox.setBorderColor(zContains ? holder.addedBorderColor : holder.borderColor);
        zyBox2.setBg(zContains ? holder.addedCardBg : holder.cardBg);
        int color = zContains ? holder.addedTextColor : holder.textColor;
        actionLabel.setTextColor(color);
        imageView.setColorFilter(color);
        zyBox2.setShadowMix(zContains ? 1.0f : 0.0f);

        // Remembered so that a later payload bind can tell whether the added state really changed.
        holder.added = zContains;
        holder.refreshLimit(false);

        // The stored state sets the static pose. "leave" gives a hidden row shifted 40 * density
        // px right, "pop" gives a card scaled to 1.08, and anything else gives the neutral pose.
        // Running animations are cancelled first so they cannot overwrite these values.
        String str = (String) adapter.islandList.itemStates.get(app.packageName);
        view.animate().cancel();
        zyBox2.animate().cancel();
        view.setAlpha("leave".equals(str) ? 0.0f : 1.0f);
        view.setTranslationX("leave".equals(str) ? 40.0f * holder.density : 0.0f);
        float f = "pop".equals(str) ? 1.08f : 1.0f;
        zyBox2.setScaleX(f);
        zyBox2.setScaleY(f);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i, List list) {
        // An empty payload list, or a non-app holder, falls back to the full bind.
        if (list.isEmpty() || !(baseViewHolder instanceof AppHolder)) {
            onBindViewHolder(baseViewHolder, i);
        } else {
            AppHolder holder = (AppHolder) baseViewHolder;
            TextView label = holder.actionLabel;

            for (String event : (List<String>) list) {
                View itemView = holder.itemView;
                // Payloads are ignored until a full bind has set the holder's app.
                if (holder.app == null) continue;
                // "limit" only refreshes the limit display, with the animate flag on, and skips
                // the rest.
                if ("limit".equals(event)) {
                    holder.refreshLimit(true);
                    continue;
                }
                boolean zContains = ((ArrayList) holder.adapter.selection.games).contains(holder.app.packageName);
                // Colours animate only when the added state has changed. They go from the current
                // on-screen values to the targets: 300 ms for the button, border and shadow, and
                // 250 ms for the card and label.
                if (zContains != holder.added) {
                    holder.added = zContains;
                    holder.actionIcon.setImageResource(zContains ? R.drawable.ic_check : R.drawable.ic_add);
                    label.setText(zContains ? R.string.hm_filter_added : R.string.hm_add);
                    ZyBox zyBox = holder.actionButton;
                    int bg = zyBox.getBg();
                    int borderColor = zyBox.getBorderColor();
                    ZyBox zyBox2 = holder.card;
                    int bg2 = zyBox2.getBg();
                    int currentTextColor = label.getCurrentTextColor();
                    float shadowMix = zyBox2.getShadowMix();

                    AnimUtils.animateValue(0.0f, 1.0f, 300L, 0L, Interpolators.standard, new ButtonColorListener(holder, bg, zContains ? holder.addedButtonBg : holder.buttonBg, borderColor, zContains ? holder.addedBorderColor : holder.borderColor, shadowMix, zContains ? 1.0f : 0.0f));
                    AnimUtils.animateValue(0.0f, 1.0f, 250L, 0L, Interpolators.standard, new LabelColorListener(holder, bg2, zContains ? holder.addedCardBg : holder.cardBg, currentTextColor, zContains ? holder.addedTextColor : holder.textColor, 2));
                }

                // Any string other than the three pose events becomes the new name text; this is
                // how updateAppLabel's labels arrive. A label that is exactly "leave", "restore"
                // or "pop" would be taken as that event.
                switch (event) {
                    case "leave":
                        holder.animateScale(1.0f);
                        itemView.animate().alpha(0.0f).setDuration(300L).setInterpolator(Interpolators.standard).start();
                        // The fade takes 300 ms, while the slide to 40 * density px starts from
                        // the current translation and takes 350 ms.
                        AnimUtils.animateValue(itemView.getTranslationX(), holder.density * 40.0f, 350L, 0L, Interpolators.emphasized, new ViewTranslationListener(itemView, 4));
                        break;
                    case "restore":
                        holder.animateScale(1.0f);
                        itemView.animate().alpha(1.0f).setDuration(300L).setInterpolator(Interpolators.standard).start();
                        AnimUtils.animateValue(itemView.getTranslationX(), 0.0f, 350L, 0L, Interpolators.emphasized, new ViewTranslationListener(itemView, 4));
                        break;
                    case "pop":
                        holder.animateScale(1.08f);
                        break;
                    default:
                        holder.nameView.setText(event);
                        break;
                }
            }
        }
    }

    /**
     * Sends only the new label as a payload, so the row renames without a full rebind. Only the
     * first entry with a matching package name is updated, and nothing happens when none matches.
     */
    public final void updateAppLabel(String pkg, String newLabel) {
        for (int i = 0; i < items.size(); i++) {
            if (((AppEntry) items.get(i)).packageName.equals(pkg)) {
                notifyItemRangeChanged(i + 2, 1, newLabel);
                return;
            }
        }
    }
}
