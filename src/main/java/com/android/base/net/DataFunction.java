package com.android.base.net;

import com.android.base.net.exception.ApiException;
import com.android.base.net.exception.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Unwraps a response: emits its data on success; fails with an {@link ApiException} carrying the
 * server's code and message, or {@link ExceptionHandler#DATA_ERROR} when a success has no data.
 */
public class DataFunction<T> implements Function<BaseResponse<T>, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(BaseResponse<T> response) {
        // Checked first, so an error response is reported with its own code even if it carries
        // data.
        if (!response.isSuccess()) {
            return Observable.error(new ApiException(response.getCode(), response.getMessage()));
        }
        // A success without data is still an error, so downstream never gets a null item, which
        // RxJava 2 does not allow.
        if (response.getData() == null) {
            return Observable.error(new ApiException(ExceptionHandler.DATA_ERROR, "数据为空"));
        }
        return Observable.just(response.getData());
    }
}
