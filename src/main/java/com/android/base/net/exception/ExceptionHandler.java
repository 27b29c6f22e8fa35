package com.android.base.net.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into an {@link ApiException}.
 */
public final class ExceptionHandler {

    /** The response could not be read, or held no data. */
    public static final int DATA_ERROR = 1000;
    /** The request timed out. */
    public static final int TIMEOUT = 1001;
    /** The server could not be reached: no network, unknown host, connection refused. */
    public static final int NO_NETWORK = 1002;
    /** Any other network or HTTP failure. */
    public static final int NETWORK_ERROR = 1003;
    /** A failure that is not a network or data problem. */
    public static final int UNKNOWN = 1004;
    /** HTTP 401: the session is no longer valid (signed in on another device). */
    public static final int UNAUTHORIZED = 401;

    private ExceptionHandler() {
    }

    public static ApiException handleException(Throwable t) {
        // Failures already mapped, such as server errors from EmptyFunction, pass through with
        // their code kept.
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        if (t instanceof HttpException) {
            int status = ((HttpException) t).code();
            // 401 keeps its HTTP status as the code. Every other status becomes NETWORK_ERROR,
            // with the status in the message.
            if (status == UNAUTHORIZED) {
                return new ApiException(UNAUTHORIZED, "登录已失效，请重新登录", t);
            }
            return new ApiException(NETWORK_ERROR, "网络错误(" + status + ")", t);
        }
        // This is tested before the IOException fallback because EOFException and
        // MalformedJsonException are IOExceptions too.
        if (t instanceof JsonParseException || t instanceof MalformedJsonException
                || t instanceof JSONException || t instanceof EOFException
                || t instanceof android.net.ParseException) {
            return new ApiException(DATA_ERROR, "数据解析错误", t);
        }
        if (t instanceof ConnectException || t instanceof UnknownHostException
                || t instanceof NoRouteToHostException) {
            return new ApiException(NO_NETWORK, "当前网络不可用", t);
        }
        // A SocketTimeoutException is an InterruptedIOException, so socket timeouts land here and
        // not in the generic IOException case.
        if (t instanceof InterruptedIOException || t instanceof TimeoutException) {
            return new ApiException(TIMEOUT, "请求超时", t);
        }
        if (t instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络错误", t);
        }
        return new ApiException(UNKNOWN, "未知错误", t);
    }
}
