package com.android.base.permission;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permissions for one activity: the current grant state, and a request that emits one
 * Boolean, true only when every requested permission is granted.
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 0x5051;

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        // Below Android 6.0, permissions are granted at install, so every one counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Prompts for the permissions not yet granted; emits true at once when all already are. Must be
     * subscribed on the main thread.
     */
    public Observable<Boolean> request(String... permissions) {
        // Deferred, so the check and the prompt happen on subscription, not when request() is
        // called.
        return Observable.defer(() -> {
            boolean all = true;
            for (String p : permissions) {
                // all stays true only if every permission is granted. An empty list gives true.
                all &= isGranted(p);
            }
            if (all) {
                return Observable.just(true);
            }
            RequestFragment fragment = fragment();
            PublishSubject<Boolean> result = PublishSubject.create();
            // Only one request is awaited at a time; a newer request replaces pending.
            fragment.pending = result;
            fragment.requestPermissions(permissions, REQUEST_CODE);
            return result;
        });
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment found = fm.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) {
            return (RequestFragment) found;
        }
        RequestFragment fragment = new RequestFragment();
        // Committed now so the fragment is attached before requestPermissions is called on it.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** A view-less fragment that receives the system's permission result. */
    public static class RequestFragment extends Fragment {

        PublishSubject<Boolean> pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            // An empty result, which happens when the prompt is cancelled, counts as denied.
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            // pending is cleared before emitting, so a repeated result is ignored.
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(all);
            subject.onComplete();
        }
    }
}
