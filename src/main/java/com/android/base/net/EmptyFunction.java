package com.android.base.net;

import com.android.base.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Checks a response without unwrapping it, for calls whose data may be empty: emits the response
 * on success, otherwise fails with an {@link ApiException} carrying the server's code and message.
 */
public class EmptyFunction<T> implements Function<BaseResponse<T>, ObservableSource<BaseResponse<T>>> {

    @Override
    public ObservableSource<BaseResponse<T>> apply(BaseResponse<T> response) {
        // A failed response turns into onError with the server's code and message; a success
        // passes on whole, even when its data is empty.
        if (!response.isSuccess()) {
            return Observable.error(new ApiException(response.getCode(), response.getMessage()));
        }
        return Observable.just(response);
    }
}
