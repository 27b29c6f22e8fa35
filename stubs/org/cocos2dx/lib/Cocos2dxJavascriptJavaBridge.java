/*
 * Stand-in for the game engine's script bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge),
 * which no registry serves. There is no script engine here: each script is logged and kept, the
 * latest ones readable through evaluatedScripts().
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Passes script text to the game.
 */
public final class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxBridge";
    /** How many of the latest scripts are kept. */
    private static final int KEPT = 100;
    private static final LinkedList<String> scripts = new LinkedList<>();

    private Cocos2dxJavascriptJavaBridge() {
    }

    /** Sends the script to the game: it is logged and kept. */
    public static synchronized void evalString(String script) {
        Log.d(TAG, "evalString " + script);
        scripts.addLast(script);
        if (scripts.size() > KEPT) {
            scripts.removeFirst();
        }
    }

    /** The latest scripts sent, oldest first. */
    public static synchronized List<String> evaluatedScripts() {
        return new ArrayList<>(scripts);
    }
}
