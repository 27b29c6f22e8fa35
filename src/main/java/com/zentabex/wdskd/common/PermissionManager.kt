/*
 * Coordinates Android runtime permission requests for the splash screen, and for single-permission
 * flows that send the user to the system app-details screen. requestAllPermissions asks for
 * whichever of three permissions are still missing, under request code 3000. The activity forwards
 * its permission and activity results to onRequestPermissionsResult and onActivityResult, which
 * then re-request, open settings, or call afterPermissionGranted. Codes 3001 to 3004 each tie to
 * one permission; openAppSettings stores their callbacks in pendingActions, and they are removed
 * once when the result arrives. All of this state lives in the singleton, so it outlasts any
 * single activity instance until it is consumed or cleared.
 */
package com.zentabex.wdskd.common

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.android.base.callback.PermissionCallback
import com.android.base.util.Callback
import com.android.base.util.StringUtils
import com.android.base.helper.ToastUtils
import com.zentabex.wdskd.about_cocos.base.BaseAdaptActivity
import com.zentabex.wdskd.about_cocos.pager.SplashActivity
import com.zentabex.wdskd.click.ExceptionReporter

object PermissionManager {

    /**
     * Receives "成功", "设置" or "失败" from the code-3000 flow, and is set to null once all permissions
     * are granted.
     */
    private var pendingCallback: Callback<String>? = null
    /**
     * Callbacks keyed by request code; openAppSettings puts them and takeAction removes them.
     */
    private val pendingActions = SparseArray<PermissionCallback>()

    /**
     * Removes the callback as it returns it, so each stored callback is delivered at most once;
     * returns null when nothing was stored for the code.
     */
    private fun takeAction(requestCode: Int): PermissionCallback? {
        val action = pendingActions.get(requestCode)
        pendingActions.delete(requestCode)
        return action
    }

    /**
     * Runs after the settings screen closes. With no stored callback it does nothing; otherwise it
     * re-checks the live permission state instead of any result data, and passes true as the
     * second onDenied argument, where handleGrantResults passes false.
     */
    private fun handleSinglePermission(activity: BaseAdaptActivity, requestCode: Int, permission: String) {
        val action = takeAction(requestCode) ?: return
        if (hasPermissions(activity, permission)) action.onGranted()
        else action.onDenied(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission), true)
    }

    /**
     * Only the first grantResults entry decides the outcome: for example, [GRANTED] calls
     * onGranted, while an empty array calls onDenied.
     */
    private fun handleGrantResults(requestCode: Int, grantResults: IntArray, shouldShowRationale: Boolean) {
        val action = takeAction(requestCode)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            action?.onGranted()
        } else {
            action?.onDenied(shouldShowRationale, false)
        }
    }

    /**
     * Counts code-3000 responses that arrived with empty grant results, across all calls, to cap
     * automatic re-requests at three.
     */
    private var retryCount = 0

    /**
     * Drops stored callbacks without invoking them; pendingCallback and retryCount keep their
     * values.
     */
    @JvmStatic
    fun clearCallbacks() {
        pendingActions.clear()
    }

    /**
     * True only when the activity is non-null and every non-empty name is granted. Empty names
     * count as granted, and a call with no names returns true for a non-null activity.
     */
    fun hasPermissions(activity: BaseAdaptActivity?, vararg permissions: String): Boolean {
        return if (activity != null) {
            permissions.all { permission ->
                !(StringUtils.isNotEmpty(permission)
                        && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
            }
        } else {
            false
        }
    }

    /**
     * Collects whichever of the three permissions are not yet granted. If none are missing, or on
     * API levels below 23, it goes straight to afterPermissionGranted; otherwise the answer comes
     * back through onRequestPermissionsResult with code 3000.
     */
    fun requestAllPermissions(activity: SplashActivity, notifyCallback: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionList = mutableListOf<String>()
            for (item in arrayOf(
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (!hasPermissions(activity, item)) {
                    permissionList.add(item)
                }
            }
            if (permissionList.isEmpty()) {
                // In the shown code only onActivityResult passes true, so the callback hears "成功"
                // on the re-check after settings; the first check just clears it.
                if (notifyCallback) {
                    pendingCallback?.back("成功")
                }
                // 请求权限成功
                pendingCallback = null
                activity.afterPermissionGranted()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    permissionList.toTypedArray(),
                    3000)
            }

        } else {
            // 无需请求权限
            activity.afterPermissionGranted()
            // Below API 23 the callback is cleared without being invoked.
            pendingCallback = null
        }
    }

    /**
     * Code 3000 means the user is back from settings opened by the all-permissions flow, so the
     * full check runs again with notification on. Codes 3001 to 3004 deliver their stored
     * callback, and any other code is ignored.
     */
    fun onActivityResult(activity: SplashActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            3000 -> requestAllPermissions(activity, true)
            3001 -> handleSinglePermission(activity, requestCode, "android.permission.READ_CONTACTS")
            3002 -> handleSinglePermission(activity, requestCode, "android.permission.WRITE_CALENDAR")
            3003 -> handleSinglePermission(activity, requestCode, "android.permission.CAMERA")
            3004 -> handleSinglePermission(activity, requestCode, "android.permission.ACCESS_FINE_LOCATION")
        }
    }

    fun onRequestPermissionsResult(activity: SplashActivity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // The first denied entry stops the scan. If a rationale can still be shown, the
            // request is repeated; otherwise settings open with a hint toast. For example,
            // [GRANTED, DENIED, GRANTED] stops at index 1 and reports "失败", while all GRANTED
            // reports "成功" and continues.
            3000 -> {
                if (grantResults.isNotEmpty()) {
                    var hasAllPermissions = true
                    for (i in grantResults.indices) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            val permission = permissions[i]
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                requestAllPermissions(activity)
                            } else {
                                openAppSettings(activity, requestCode)
                                ToastUtils.show("点击权限并打开\"电话\"、\"存储\"、\"位置\"权限")
                                pendingCallback?.back("设置")
                            }
                            hasAllPermissions = false
                            break
                        }
                    }
                    if (hasAllPermissions) {
                        pendingCallback?.back("成功")
                        pendingCallback = null
                        activity.afterPermissionGranted()
                    } else {
                        pendingCallback?.back("失败")
                    }
                } else {
                    // An empty result array triggers up to three silent re-requests; the fourth
                    // empty result opens settings instead and reports an exception.
                    retryCount++
                    if (retryCount <= 3) {
                        requestAllPermissions(activity)
                    } else {
                        openAppSettings(activity, requestCode)
                        ToastUtils.show("点击权限并打开\"电话\"、\"存储\"、\"位置\"权限")
                        ExceptionReporter.reportException(Exception("permission resultToRequestTimes > 3"))
                    }
                }
            }
            // The rationale flag is read when the result arrives, after the user has answered, and
            // is passed on to the stored callback.
            3001 -> handleGrantResults(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS"))
            3002 -> handleGrantResults(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_CALENDAR"))
            3003 -> handleGrantResults(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA"))
            3004 -> handleGrantResults(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION"))
        }
    }

    /**
     * Returns at once for a null activity. The optional callback is stored under the same
     * requestCode used for startActivityForResult, so onActivityResult can find it when settings
     * close.
     */
    fun openAppSettings(activity: BaseAdaptActivity?, requestCode: Int, action: PermissionCallback? =null) {
        activity ?: return
        action?.let { pendingActions.put(requestCode, it) }
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package-scheme URI opens the settings screen on this app's own details page.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, requestCode)
    }
}
