package com.android.base.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

/**
 * The title bar (a {@link Toolbar}) in an activity's layout.
 */
public class ActionBarHelper {

    /**
     * Never null: create() returns null instead of building a helper without a toolbar.
     */
    protected final Toolbar toolbar;

    /**
     * Package-private, so outside code gets an instance only through create().
     */
    ActionBarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** The first Toolbar in the activity's window, or null when its layout has none. */
    public static ActionBar create(Activity activity) {
        Toolbar toolbar = findToolbar(activity.getWindow().getDecorView());
        return toolbar == null ? null : new ActionBar(toolbar);
    }

    /**
     * Searches depth-first in child order, so a toolbar inside an earlier child wins over one in a
     * later sibling.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The bar's navigation (back) button. */
    public static class ActionBar extends ActionBarHelper {

        ActionBar(Toolbar toolbar) {
            super(toolbar);
        }

        /**
         * Returns this so calls chain, e.g.
         * setNavigationIcon(res).setNavigationOnClickListener(l).
         */
        public ActionBar setNavigationIcon(@DrawableRes int res) {
            toolbar.setNavigationIcon(res);
            return this;
        }

        public ActionBar setNavigationOnClickListener(View.OnClickListener listener) {
            toolbar.setNavigationOnClickListener(listener);
            return this;
        }
    }
}
