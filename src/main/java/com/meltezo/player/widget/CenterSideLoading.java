package com.meltezo.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner shown in the middle of a video while it loads; hidden until started.
 */
public class CenterSideLoading extends ProgressBar {

    public CenterSideLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden from construction, so no spinner shows until start() is called.
        setVisibility(GONE);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }
}
