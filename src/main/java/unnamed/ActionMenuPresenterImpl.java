/*
 * Turns a menu's items into views inside an action-menu view. initForMenu derives a slot count
 * from the screen's dp size and a pixel width budget. updateMenuItems flags action buttons from
 * showAsAction bits, free slots and measured widths. updateMenuView then makes the menu view's
 * children match the items whose flags carry bit 32, and adds or removes the overflow button.
 * showOverflowMenu posts the opening of an overflow popup, hideOverflowMenu cancels or dismisses
 * it, and onSubMenuSelected anchors a popup to the selected submenu's item view. initForMenu must
 * run first, as it sets menuBuilder and context2, which the other paths read.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import com.selderel.optimize.R;

import java.util.ArrayList;

public final class ActionMenuPresenterImpl implements MenuPresenterContract {
    public final Context context;
    /**
     * Context handed to initForMenu; popups for submenus and the overflow menu are built with it
     * rather than with the constructor's context.
     */
    public Context context2;
    public final LayoutInflater inflater;
    public MenuBuilder menuBuilder;
    public final int actionMenuLayoutId;
    public final int actionMenuItemLayoutId;
    public MenuBuilderListener menuView;
    public MenuCallback callback;
    public final GameLibrary menuStateListener;
    public OverflowButton overflowButton;
    /**
     * When true, one action slot and the overflow button's measured width are held back;
     * initForMenu sets it true unless overflowOptionSet is already true.
     */
    public boolean reserveOverflow;
    /**
     * hasOverflowIcon and overflowIcon hold an icon waiting for the overflow button; initForMenu
     * applies it when it creates the button and then clears both.
     */
    public boolean hasOverflowIcon;
    public Drawable overflowIcon;
    public boolean overflowOptionSet;
    /**
     * Between 2 and 5, chosen by initForMenu from the screen's dp size; updateMenuItems may treat
     * it as 0 for one pass.
     */
    public int maxActionItems;
    /**
     * Scratch set reused by every updateMenuItems pass and cleared at its start; it records the
     * group ids that currently hold action buttons.
     */
    public final SparseBooleanArray requiredIds;
    /**
     * Pixel budget for action buttons: half the display width, less the overflow button's width
     * when overflow is reserved.
     */
    public int availableWidth;
    public int maxActionItemsWidth;
    /**
     * When true, any item with an expanded action view drops the action slot count to 0 for that
     * pass.
     */
    public boolean expandedActionViewsExclusive;
    /**
     * Non-null while an overflow open is posted to the menu view; showOverflowMenu won't post a
     * second one, and hideOverflowMenu removes and clears it.
     */
    public PostedRunnable postedOpenRunnable;
    public OverflowMenuPopup overflowPopup;
    /**
     * Popup for the most recent submenu opened by onSubMenuSelected; onCloseMenu dismisses it.
     */
    public OverflowMenuPopup actionButtonPopup;
    /**
     * Created lazily on first use, then shared by every item view built in getItemView.
     */
    public PopupCallback popupCallback;

    public ActionMenuPresenterImpl(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        actionMenuLayoutId = R.layout.abc_action_menu_layout;
        actionMenuItemLayoutId = R.layout.abc_action_menu_item_layout;
        requiredIds = new SparseBooleanArray();
        menuStateListener = new GameLibrary(this, 1);
    }

    /**
     * Returns the item's own action view when it has one that isn't collapsible. Otherwise it
     * reuses convertView if that is a MenuItemView, or inflates the item layout, then binds the
     * item and wires in the menu view as invoker and the shared popup callback. The view must also
     * be an ActionMenuItemView, or the cast throws, and parent must be an ActionMenuView.
     */
    public final View getItemView(MenuData item, View convertView, ViewGroup parent) {
        View actionView = item.getActionView();
        if (actionView == null || item.hasCollapsibleActionView()) {
            MenuItemView itemView;
            if (convertView instanceof MenuItemView) {
                itemView = (MenuItemView) convertView;
            } else {
                itemView = (MenuItemView) inflater.inflate(actionMenuItemLayoutId, parent, false);
            }

            itemView.bind(item);
            ActionMenuView invoker = (ActionMenuView) this.menuView;
            ActionMenuItemView actionItemView = (ActionMenuItemView) itemView;
            actionItemView.setItemInvoker(invoker);
            PopupCallback popupCallback = this.popupCallback;
            if (popupCallback == null) {
                popupCallback = new PopupCallback(this);
                this.popupCallback = popupCallback;
            }

            actionItemView.setPopupCallback(popupCallback);
            actionView = (View) itemView;
        }

        // 8 is View.GONE and 0 is View.VISIBLE, so an item whose action view is expanded takes no
        // space in the bar.
        actionView.setVisibility(item.actionViewExpanded ? 8 : 0);
        ActionMenuView parentActionView = (ActionMenuView) parent;
        ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
        // Throws NullPointerException when parent is null, so a parent is required even though
        // only its type is used here.
        parentActionView.getClass();
        // Params of any other type are converted through ActionMenuView.j; params that are already
        // ActionMenuLayoutParams are kept as they are.
        if (!(layoutParams instanceof ActionMenuLayoutParams)) {
            actionView.setLayoutParams(ActionMenuView.j(layoutParams));
        }

        return actionView;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        this.hideOverflowMenu();
        MenuPopupHelper popup = actionButtonPopup;
        if (popup != null && popup.b()) {
            popup.i.dismiss();
        }

        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }

    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with nothing visible is refused, so no empty popup opens.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        SubMenuBuilder submenuBuilder = subMenu;
        // Walk up to the submenu that belongs directly to this presenter's menu
        while (true) {
            // Each ancestor read from z before menuBuilder is reached is cast to SubMenuBuilder,
            // so the submenu must sit somewhere beneath this presenter's menu.
            MenuBuilder parentMenu = submenuBuilder.z;
            if (parentMenu == menuBuilder) {
                break;
            }
            submenuBuilder = (SubMenuBuilder) parentMenu;
        }

        // The anchor is found by identity: the child view whose getItemData() is the very object
        // held in A of the top-level submenu. If no child matches, false is returned and nothing
        // opens.
        MenuData menuData = submenuBuilder.A;
        ViewGroup parent = (ViewGroup) this.menuView;
        View itemView = null;
        if (parent != null) {
            int childCount = parent.getChildCount();
            for (int k = 0; k < childCount; k++) {
                View child = parent.getChildAt(k);
                if (child instanceof MenuItemView && ((MenuItemView) child).getItemData() == menuData) {
                    itemView = child;
                    break;
                }
            }
        }

        if (itemView == null) {
            return false;
        }

        // Icons are forced on for the whole popup if any visible item has one; a single icon among
        // five items is enough.
        int size = subMenu.f.size();
        boolean hasIcon = false;
        for (int i = 0; i < size; i++) {
            MenuItem item = subMenu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                hasIcon = true;
                break;
            }
        }

        OverflowMenuPopup popup = new OverflowMenuPopup(this, context2, subMenu, itemView);
        actionButtonPopup = popup;
        popup.g = hasIcon;
        PopupPresenter presenter = popup.i;
        if (presenter != null) {
            presenter.setForceShowIcon(hasIcon);
        }

        MenuPopupHelper actionMenuPopup = actionButtonPopup;
        // Opening only happens when b() is false; with e null, the anchor error is reported and
        // false returned, while actionButtonPopup still holds the unopened popup.
        if (!actionMenuPopup.b()) {
            if (actionMenuPopup.e == null) {
                ErrorHelper.reportError("MenuPopupHelper cannot be used without an anchor");
                return false;
            }

            actionMenuPopup.d(0, 0, false, false);
        }

        // The callback is told only after the popup has opened or was already open.
        if (this.callback != null) {
            this.callback.onOpenSubMenu(subMenu);
        }

        return true;
    }

    @Override
    public final boolean updateMenuItems() {
        MenuBuilder menu = menuBuilder;
        ArrayList items;
        int itemCount;
        if (menu != null) {
            items = menu.l();
            itemCount = items.size();
        } else {
            items = null;
            itemCount = 0;
        }

        int maxActions = maxActionItems;
        int widthLimit = availableWidth;
        // Mode 0 is MeasureSpec.UNSPECIFIED, so each candidate is measured at its natural width.
        int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewGroup parent = (ViewGroup) menuView;
        boolean hasOverflow = false;
        int requiredItems = 0;
        int requestedItems = 0;

        for (int i = 0; i < itemCount; i++) {
            MenuData item = (MenuData) items.get(i);
            int showAsAction = item.showAsAction;
            if ((showAsAction & 2) == 2) {
                requiredItems++;
            } else if ((showAsAction & 1) == 1) {
                requestedItems++;
            } else {
                hasOverflow = true;
            }

            if (expandedActionViewsExclusive && item.actionViewExpanded) {
                maxActions = 0;
            }
        }

        // Example: maxActions 3, reserveOverflow true, 1 required and 3 requested items, none
        // overflow-only. Since 4 > 3 a slot is reserved, giving 3 - 1 - 1 = 1 slot for requested
        // items. The result goes negative when required items exceed the slots; required items are
        // placed anyway.
        int slotsRemaining = (reserveOverflow && (hasOverflow || requestedItems + requiredItems > maxActions)
                ? maxActions - 1 : maxActions) - requiredItems;
        SparseBooleanArray seenGroups = requiredIds;
        seenGroups.clear();

        int firstActionWidth = 0;
        for (int i = 0; i < itemCount; i++) {
            MenuData item = (MenuData) items.get(i);
            int showAsAction = item.showAsAction;
            int groupId = item.groupId;
            if ((showAsAction & 2) == 2) {
                // Required items always become action buttons, and their width is charged even
                // past zero, which then blocks later requested items.
                View v = getItemView(item, null, parent);
                v.measure(spec, spec);
                int used = v.getMeasuredWidth();
                widthLimit -= used;

                // Width of the first action button measured; later buttons may overshoot the
                // budget by up to this much.
                if (firstActionWidth == 0) {
                    firstActionWidth = used;
                }

                if (groupId != 0) {
                    seenGroups.put(groupId, true);
                }

                item.setActionButton(true);
            } else if ((showAsAction & 1) == 1) {
                boolean inGroup = seenGroups.get(groupId);
                // A requested item is a candidate if a slot remains or its group already shows an
                // action button, and only while some budget is left.
                boolean isAction = (slotsRemaining > 0 || inGroup) && widthLimit > 0;

                if (isAction) {
                    View v = getItemView(item, null, parent);
                    v.measure(spec, spec);
                    int used = v.getMeasuredWidth();
                    widthLimit -= used;

                    if (firstActionWidth == 0) {
                        firstActionWidth = used;
                    }

                    // Example: 100 px left, first button 60 px, this item 120 px. The budget drops
                    // to -20, and -20 + 60 = 40 > 0, so the item stays an action button.
                    isAction &= widthLimit + firstActionWidth > 0;
                }

                if (isAction && groupId != 0) {
                    seenGroups.put(groupId, true);
                } else if (inGroup) {
                    // The group no longer fits: demote the items of the group flagged before this one
                    seenGroups.put(groupId, false);

                    for (int j = 0; j < i; j++) {
                        MenuData otherItem = (MenuData) items.get(j);
                        if (otherItem.groupId == groupId) {
                            // Earlier group items whose flags carry bit 32 each return one slot,
                            // and every earlier item of the group is then cleared.
                            if ((otherItem.flags & 32) == 32) {
                                slotsRemaining++;
                            }

                            otherItem.setActionButton(false);
                        }
                    }
                }

                // Each new action button spends one slot; items admitted only through their group
                // can push the count below 0.
                if (isAction) {
                    slotsRemaining--;
                }

                item.setActionButton(isAction);
            } else {
                item.setActionButton(false);
            }
        }

        return true;
    }

    /**
     * Returns true when it found something to stop. A posted open is cancelled first, and the
     * method returns before the popup is looked at; if the menu view is null, the runnable stays
     * posted and the popup check runs. An existing overflowPopup counts even when it was not
     * showing, so false means neither exists.
     */
    public final boolean hideOverflowMenu() {
        PostedRunnable runnable = postedOpenRunnable;
        if (runnable != null) {
            MenuBuilderListener view = this.menuView;
            if (view != null) {
                ((View) view).removeCallbacks(runnable);
                this.postedOpenRunnable = null;
                return true;
            }
        }

        OverflowMenuPopup popup = this.overflowPopup;
        if (popup != null) {
            if (popup.b()) {
                popup.i.dismiss();
            }

            return true;
        }

        return false;
    }

    @Override
    public final boolean shouldIncludeItem(MenuData item) {
        return false;
    }

    @Override
    public final void setCallback(MenuCallback callback) {
        throw null;
    }

    @Override
    public final boolean collapseItemActionView(MenuData item) {
        return false;
    }

    @Override
    public final void updateMenuView() {
        ViewGroup menuView = (ViewGroup) this.menuView;
        ArrayList nonActionItems = null;
        boolean hasOverflow = false;
        if (menuView != null) {
            MenuBuilder menu = this.menuBuilder;
            int childIndex;
            if (menu != null) {
                menu.i();
                ArrayList children = this.menuBuilder.l();
                int size = children.size();
                childIndex = 0;

                for (int i = 0; i < size; i++) {
                    MenuData item = (MenuData) children.get(i);
                    if ((item.flags & 32) == 32) {
                        View child = menuView.getChildAt(childIndex);
                        MenuData itemData = child instanceof MenuItemView ? ((MenuItemView) child).getItemData() : null;

                        View inflated = getItemView(item, child, menuView);
                        // When a reused view now shows a different item, its pressed state is
                        // cleared and its drawables jump to their end state, so nothing from the
                        // previous item animates.
                        if (item != itemData) {
                            inflated.setPressed(false);
                            inflated.jumpDrawablesToCurrentState();
                        }

                        // A view other than the child at this index is detached from any old
                        // parent before insertion, since a View can have only one parent.
                        if (inflated != child) {
                            ViewGroup parent = (ViewGroup) inflated.getParent();
                            if (parent != null) {
                                parent.removeView(inflated);
                            }

                            ((ViewGroup) this.menuView).addView(inflated, childIndex);
                        }

                        ++childIndex;
                    }
                }
            } else {
                childIndex = 0;
            }

            // Remove leftover item views, keeping the overflow button
            while (childIndex < menuView.getChildCount()) {
                if (menuView.getChildAt(childIndex) == this.overflowButton) {
                    ++childIndex;
                    continue;
                }
                menuView.removeViewAt(childIndex);
            }
        }

        ((View) this.menuView).requestLayout();
        MenuBuilder actionMenu = this.menuBuilder;
        if (actionMenu != null) {
            actionMenu.i();
            ArrayList actionItems = actionMenu.i;
            int size = actionItems.size();
            for (int i = 0; i < size; i++) {
                MenuItemExtras extras = ((MenuData) actionItems.get(i)).extras;
            }
        }

        MenuBuilder menus = this.menuBuilder;
        if (menus != null) {
            menus.i();
            nonActionItems = menus.j;
        }

        // The overflow button is needed when overflow is reserved and the list read from j is
        // non-empty, unless its only item has an expanded action view.
        if (reserveOverflow && nonActionItems != null) {
            int count = nonActionItems.size();
            if (count == 1) {
                hasOverflow = !((MenuData) nonActionItems.get(0)).actionViewExpanded;
            } else if (count > 0) {
                hasOverflow = true;
            }
        }

        OverflowButton button = this.overflowButton;
        if (hasOverflow) {
            // The button is created once and kept; later calls only re-parent it.
            if (button == null) {
                button = new OverflowButton(this, context);
                this.overflowButton = button;
            }

            ViewGroup parent = (ViewGroup) button.getParent();
            if (parent != this.menuView) {
                if (parent != null) {
                    parent.removeView(this.overflowButton);
                }

                ViewGroup actionMenuView = (ActionMenuView) this.menuView;
                OverflowButton overflow = this.overflowButton;
                actionMenuView.getClass();
                // Layout params come from ActionMenuView.i() and are flagged as the overflow
                // button's before it is added.
                ActionMenuLayoutParams lp = ActionMenuView.i();
                lp.isOverflowButton = true;
                actionMenuView.addView(overflow, lp);
            }
        } else if (button != null) {
            ViewParent parent = button.getParent();
            MenuBuilderListener view = this.menuView;
            if (parent == view) {
                ((ViewGroup) view).removeView(this.overflowButton);
            }
        }

        ((ActionMenuView) this.menuView).setOverflowReserved(reserveOverflow);
    }

    /**
     * Reports showing only when overflowPopup exists and its b() is true.
     */
    public final boolean isOverflowMenuShowing() {
        OverflowMenuPopup popup = this.overflowPopup;
        return popup != null && popup.b();
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        context2 = context;
        LayoutInflater.from(context2);
        menuBuilder = menu;
        Resources res = context.getResources();
        if (!overflowOptionSet) {
            reserveOverflow = true;
        }

        // Measured in pixels, while the slot count below is chosen in dp.
        maxActionItemsWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        Configuration config = context.getResources().getConfiguration();
        int widthDp = config.screenWidthDp;
        int heightDp = config.screenHeightDp;
        int maxActionItems;

        // Example: a 411x731 dp portrait phone fails the first two tests and gets 3 slots. The
        // same phone in landscape has widthDp 731 > 600 and gets 5, and widthDp 320 gets 2.
        if (config.smallestScreenWidthDp > 600 || widthDp > 600
                || widthDp > 960 && heightDp > 720
                || widthDp > 720 && heightDp > 960) {
            maxActionItems = 5;
        } else if (widthDp >= 500
                   || widthDp > 640 && heightDp > 480
                   || widthDp > 480 && heightDp > 640) {
            maxActionItems = 4;
        } else if (widthDp >= 360) {
            maxActionItems = 3;
        } else {
            maxActionItems = 2;
        }

        this.maxActionItems = maxActionItems;
        int itemWidth = maxActionItemsWidth;
        if (reserveOverflow) {
            if (overflowButton == null) {
                overflowButton = new OverflowButton(this, this.context);
                if (hasOverflowIcon) {
                    overflowButton.setImageDrawable(overflowIcon);
                    overflowIcon = null;
                    hasOverflowIcon = false;
                }

                // Measured unspecified so its natural width can be subtracted from the budget
                // below.
                int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
                overflowButton.measure(spec, spec);
            }

            // Example: on a 1080 px wide display with a 144 px overflow button, availableWidth =
            // 540 - 144 = 396.
            itemWidth -= overflowButton.getMeasuredWidth();
        } else {
            // Without reserved overflow, any existing button is dropped.
            overflowButton = null;
        }

        this.availableWidth = itemWidth;
        float density = res.getDisplayMetrics().density;
    }

    public final boolean showOverflowMenu() {
        // Opens only when overflow is reserved, nothing is showing or already posted, the menu and
        // view exist, and the list read from j has items.
        if (reserveOverflow && !isOverflowMenuShowing()) {
            MenuBuilder menu = menuBuilder;
            if (menu != null && menuView != null && postedOpenRunnable == null) {
                menu.i();
                if (!menu.j.isEmpty()) {
                    OverflowMenuPopup popup = new OverflowMenuPopup(this, context2, menuBuilder, overflowButton);
                    // The popup is anchored to overflowButton and handed to a runnable posted to
                    // the menu view, so it is deferred to a later pass of the view's message
                    // queue; hideOverflowMenu can remove that runnable before it runs.
                    PostedRunnable runnable = postedOpenRunnable = new PostedRunnable(1, this, popup, false);
                    ((View) menuView).post(runnable);
                    return true;
                }
            }
        }

        return false;
    }
}
