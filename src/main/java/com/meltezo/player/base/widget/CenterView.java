/*
 * Centered overlay holding an icon, a text label and a progress bar, all inflated from
 * layout_center_window. Its setters do nothing when a view id is missing, and hiding it plays a
 * fade animation.
 */
package com.meltezo.player.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltezo.player.R;

public class CenterView extends LinearLayout {

    private ImageView icon;
    private TextView text;
    private ProgressBar progress;


    public CenterView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        // Inflates straight into this layout, so the looked-up views are its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_center_window, this);
        icon = view.findViewById(R.id.iv_icon);
        text = view.findViewById(R.id.tv_percent);
        progress = view.findViewById(R.id.pro_percent);
    }

    /**
     * Each setter checks for null, so a layout without that id makes the call a silent no-op.
     */
    public void setIcon(int resId) {
        if (icon != null) {
            icon.setImageResource(resId);
        }
    }

    public void setProPercent(int percent) {
        if (progress != null) {
            progress.setProgress(percent);
        }
    }

    public void setProVisibility(int visibility) {
        if (progress != null) {
            progress.setVisibility(visibility);
        }
    }

    public void setTextView(CharSequence label) {
        if (text != null) {
            text.setText(label);
        }
    }

    /**
     * Only a change to GONE or INVISIBLE plays anim_center_view; becoming VISIBLE shows at once
     * without animation.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Animation anim = null;
        switch (visibility) {
            case VISIBLE:
                break;
            default:
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_center_view);
                break;
        }
        if (anim != null) {
            startAnimation(anim);
        }
    }
}
