/*
 * Shows a MenuBuilder as an AlertDialog whose list comes from a ListMenuPresenter, and keeps the
 * two in step. Clicking a row performs that item. Dismissing the dialog closes the menu through
 * the presenter, and closing the menu dismisses the dialog. Key handling tracks Menu and Back
 * presses so that their release closes both. The constructor sets no fields, so adapter, dialog
 * and menu must be assigned before any callback arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenter.Callback {
    public ListMenuPresenter adapter;
    public AlertDialog dialog;
    public MenuBuilder menu;

    public MenuDialogHelper() {
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        AlertDialog menuDialog;
        // The dialog is dismissed when every menu is closing or this exact menu closes, and only
        // if a dialog exists; a different menu closing on its own leaves it open.
        if ((allMenusAreClosing || menu == this.menu) && (menuDialog = this.dialog) != null) {
            menuDialog.dismiss();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MenuBuilder menu = this.menu;
        ListMenuPresenter presenter = this.adapter;
        // which is the row position, so the item is looked up in the presenter's adapter and
        // performed with flags 0.
        menu.performItemAction((MenuItem) presenter.getAdapter().getItem(which), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Passing true tells the presenter that all menus are closing.
        this.adapter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        MenuBuilder menu = this.menu;
        // 82 and 4 are the Android Menu and Back key codes; action 0 is a key-down and 1 is a
        // key-up.
        if (keyCode == 82 || keyCode == 4) {
            // Only the first key-down (repeat count 0) starts tracking on the decor view's
            // dispatcher state and is consumed; repeats and missing window or decor fall through
            // to the shortcut lookup.
            if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == 1 && !event.isCanceled()) {
                // A key-up that is not canceled and was tracked closes the menu and dismisses the
                // dialog; an untracked key-up falls through to performShortcut.
                Window window2 = this.dialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(event)) {
                            menu.close(true);
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Every key not consumed above is tried as a menu shortcut, and the result says whether it
        // was handled.
        return menu.performShortcut(keyCode, event, 0);
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Returning false means submenus are not opened by this helper.
        return false;
    }
}
