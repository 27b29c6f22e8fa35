package com.meltezo.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;

public class DisplayUtil {

    /**
     * Width of the band along each screen edge where touches are left to the system's own
     * gestures.
     */
    private static final int EDGE_DP = 40;

    /**
     * The activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        // The walk stops at the first context that is not a ContextWrapper, and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Whether the touch starts within the edge band of the screen.
     */
    public static boolean isEdgeTouch(Context context, MotionEvent e) {
        // 40 dp in pixels, e.g. 120 px at density 3.0.
        int edge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EDGE_DP,
                context.getResources().getDisplayMetrics());
        int width = getScreenWidth(context, true);
        int height = getScreenHeight(context);
        // Raw coordinates are screen-based, so they are compared with the real display size,
        // navigation bar included.
        return e.getRawX() < edge || e.getRawX() > width - edge
                || e.getRawY() < edge || e.getRawY() > height - edge;
    }

    /**
     * Screen width in pixels; with isIncludeNav the full display, navigation bar included.
     */
    public static int getScreenWidth(Context context, boolean isIncludeNav) {
        if (isIncludeNav) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics includes the system bars; the resources' metrics may leave the
            // navigation bar out.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            return metrics.widthPixels;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
