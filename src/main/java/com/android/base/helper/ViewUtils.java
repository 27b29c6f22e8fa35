package com.android.base.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.application.BaseApp;

/**
 * View look-up, visibility, inflation and dp/px conversion.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Prepares a list whose size does not depend on its content, before its adapter is set. */
    public static void prepare(RecyclerView rv) {
        if (rv != null) {
            // Lets adapter changes skip re-measuring the list itself; this suits only a list whose
            // size does not wrap its content.
            rv.setHasFixedSize(true);
        }
    }

    /** {@code parent.findViewById(id)}, or null for a null parent or a missing id. */
    public static <T extends View> T findView(View parent, int id) {
        return parent == null ? null : parent.<T>findViewById(id);
    }

    public static void show(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates {@code layout}; with a parent the layout is attached to it and the parent is
     * returned, otherwise the new view is.
     */
    public static View inflate(@LayoutRes int layout, ViewGroup parent) {
        // Without a parent the Application context is used, so the activity's theme is not applied
        // to the layout.
        Context context = parent != null ? parent.getContext() : BaseApp.instance();
        // With a non-null parent, inflate attaches the view and returns the parent, not the new
        // view.
        return LayoutInflater.from(context).inflate(layout, parent);
    }

    public static int dp2px(Context context, int dp) {
        // Rounds to nearest: 10 dp at density 1.5 gives 15 px, and 3 dp gives 5 px (4.5 rounds
        // up).
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return Math.round(dp * density());
    }

    /** Same as {@link #dp2px(float)}. */
    public static int toPx(int dp) {
        return dp2px(dp);
    }

    public static int px2dp(int px) {
        // Float division, then rounding: 45 px at density 3.0 gives 15 dp, and 44 px gives 15 dp
        // (14.67 rounded).
        return Math.round(px / density());
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return BaseApp.instance().getResources().getDisplayMetrics().widthPixels;
    }

    private static float density() {
        return BaseApp.instance().getResources().getDisplayMetrics().density;
    }
}
