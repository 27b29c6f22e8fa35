/*
 * Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal.CustomAdapt), which no
 * registry here serves.
 */
package me.jessyan.autosize.internal;

/**
 * Implemented by an activity that gives its own screen-adaptation size.
 */
public interface CustomAdapt {
    /** Whether the size is a width (true) or a height (false). */
    boolean isBaseOnWidth();

    /** The width or height, in dp, that the screen is laid out for. */
    float getSizeInDp();
}
