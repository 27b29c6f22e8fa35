/*
 * Observer that does nothing on subscribe, items, errors or completion, so errors are swallowed
 * rather than reported.
 */
package com.zentabex.wdskd.net.api

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmptyObserver<T> : Observer<T> {

    /**
     * 注册rxjava
     */
    override fun onSubscribe(d: Disposable) {
    }

    /**
     * 发射回调
     */
    override fun onNext(vm: T & Any) {
    }

    /**
     * 异常回调
     */
    override fun onError(e: Throwable) {
    }

    /**
     * 完成回调
     */
    override fun onComplete() {
    }
}
