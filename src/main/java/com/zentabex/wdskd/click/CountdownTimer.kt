/*
 * Counts down whole seconds on the Android main thread with an RxJava interval and reports the
 * remaining seconds, then completion, to a listener. The subscription is stored so that dispose
 * can stop a countdown before it completes. Starting a new countdown replaces the stored
 * subscription.
 */
package com.zentabex.wdskd.click

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountdownTimer {
    private var disposable: Disposable? = null

    fun dispose() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    fun startCountdown(seconds: Long, listener: CountdownListener<Long>) {
        // A zero or negative duration starts nothing, so the listener is never called.
        if (seconds <= 0) return

        // Emits seconds+1 values, 0 through seconds, the first at once and then one per second.
        // For seconds = 1 the listener gets 1 immediately, 0 after one second, then onComplete.
        Observable.intervalRange(
            0,
            seconds + 1,
            0,
            1,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(elapsed: Long) {
                    listener.onNext(seconds - elapsed)
                }

                override fun onError(e: Throwable) {
                    listener.onError()
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    interface CountdownListener<T> {
        fun onNext(t: T)
        fun onError()
        fun onComplete()
    }

    companion object {
        fun create(): CountdownTimer {
            return CountdownTimer()
        }
    }
}
