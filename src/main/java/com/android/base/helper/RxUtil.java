package com.android.base.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtil {

    private RxUtil() {
    }

    /** Subscribes on the io scheduler and delivers results on the main thread. */
    public static <T> ObservableTransformer<T, T> schedulerHelper() {
        // Use with compose(): the work runs on io and subscribers can touch views on the main
        // thread. A new transformer per call lets it fit any T.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Same as {@link #schedulerHelper()}. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return schedulerHelper();
    }
}
