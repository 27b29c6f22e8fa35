package com.android.base.proguard;

/**
 * Marker for classes that shrinking must keep as they are (serialized models):
 * {@code -keep class * implements com.android.base.proguard.Keep { *; }}.
 */
public interface Keep {
}
