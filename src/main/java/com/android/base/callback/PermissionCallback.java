package com.android.base.callback;

/**
 * The outcome of a permission request.
 */
public interface PermissionCallback {

    /**
     * Called when the permission is granted; no result details are passed.
     */
    void onGranted();

    /**
     * @param shouldShowRationale whether the system would still show the prompt again
     * @param fromSettings        true when the result comes back from the app settings screen
     */
    void onDenied(boolean shouldShowRationale, boolean fromSettings);
}
