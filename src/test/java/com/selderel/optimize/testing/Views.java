/*
 * Finds views by walking a tree recursively, each view before its children. all gathers every
 * match in that order, and both first variants and hasText take the earliest match in the list.
 */
package com.selderel.optimize.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Searches a view tree (a dialog's or a screen's), depth first. */
public final class Views {
    private Views() {
    }

    /** Every view of the tree under root (root included) that which accepts, in depth-first order. */
    public static List<View> all(View root, Predicate<View> which) {
        List<View> out = new ArrayList<>();
        collect(root, which, out);
        return out;
    }

    /** The first view of type in the tree under root, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        List<View> found = all(root, type::isInstance);
        // The cast cannot fail, because every entry has already passed type::isInstance.
        return found.isEmpty() ? null : type.cast(found.get(0));
    }

    /** The first view of the tree under root that which accepts, or null. */
    public static View first(View root, Predicate<View> which) {
        List<View> found = all(root, which);
        // The whole tree is walked even though only the first match is used.
        return found.isEmpty() ? null : found.get(0);
    }

    /** True if a TextView of the tree under root shows text. */
    public static boolean hasText(View root, String text) {
        // The whole text must match exactly: a TextView showing "Play now" does not match "Play".
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    private static void collect(View v, Predicate<View> which, List<View> out) {
        // A view is tested before its children, so a matching parent comes ahead of any matching
        // child.
        if (which.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            // Children are visited in index order, and each subtree is finished before the next
            // sibling.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), which, out);
        }
    }
}
