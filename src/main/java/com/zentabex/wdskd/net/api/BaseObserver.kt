/*
 * Base RxJava observer for network calls: it registers its subscription in an optional
 * CompositeDisposable, passes items to onSuccess and turns errors into an ApiException for
 * onFailure. The default onFailure sends that exception to ApiErrorHandler. After success, error
 * or completion, finish removes the subscription from the composite.
 */
package com.zentabex.wdskd.net.api

import com.android.base.net.exception.ApiException
import com.android.base.net.exception.ExceptionHandler
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.PrintWriter
import java.io.StringWriter

abstract class BaseObserver<VM> : Observer<VM> {
    var compositeDisposable: CompositeDisposable? = null
    private var disposable: Disposable? = null

    constructor(compositeDisposable: CompositeDisposable?) {
        this.compositeDisposable = compositeDisposable
    }

    fun getDisposable(): Disposable? {
        return disposable
    }

    /**
     * 注册rxjava
     */
    override fun onSubscribe(d: Disposable) {
        if (compositeDisposable != null) {
            compositeDisposable!!.add(d)
        }
        disposable = d
        onBefore()
    }

    private fun finish() {
        if (compositeDisposable != null) {
            // CompositeDisposable.remove disposes as well as removes. Nulling the field makes
            // later calls skip this, so an onComplete after onNext does nothing.
            compositeDisposable!!.remove(disposable!!)
            compositeDisposable = null
        }
    }

    /**
     * 订阅时机
     */
    open fun onBefore() {}

    /**
     * 发射回调
     */
    override fun onNext(vm: VM & Any) {
        onSuccess(vm)
        // finish runs after onSuccess, so when a composite is set the subscription is disposed
        // after the first item.
        finish()
    }

    /**
     * 请求成功回调
     */
    abstract fun onSuccess(vm: VM)

    /**
     * 异常回调
     */
    override fun onError(throwable: Throwable) {
        // Converts any throwable into an ApiException first; subclasses that override onFailure
        // skip the global handling unless they call super.
        val apiException = ExceptionHandler.handleException(throwable)
        onFailure(apiException)
        throwable.printStackTrace()
        finish()
    }

    /**
     * 异常回调
     */
    open fun onFailure(apiException: ApiException) {
        ApiErrorHandler.handleApiError(apiException)
        writeStackTrace(apiException)
    }

    /**
     * 完成回调
     */
    override fun onComplete() {
        finish()
    }

    /**
     * 将异常堆栈写入字符串
     */
    protected fun writeStackTrace(apiException: ApiException) {
        try {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            apiException.printStackTrace(pw)
            pw.flush()
            pw.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
