/*
 * Stand-in for the game engine's activity base (org.cocos2dx.lib.Cocos2dxActivity), which no
 * registry serves. There is no engine here: the game surface is a plain black frame, and scripts
 * sent to the game go to Cocos2dxJavascriptJavaBridge.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * An activity whose content is the game's frame.
 */
public class Cocos2dxActivity extends Activity {
    /** The frame the game is drawn in; subclasses may add views over it. */
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setBackgroundColor(Color.BLACK);
        setContentView(mFrameLayout);
    }
}
