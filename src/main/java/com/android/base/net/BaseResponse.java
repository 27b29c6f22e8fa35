package com.android.base.net;

/**
 * The server's envelope: {@code {"code": 200, "message": "...", "data": ...}}. Code 200 is
 * success; any other code is an error whose text is {@code message}.
 */
public class BaseResponse<T> {

    public static final int SUCCESS = 200;

    /**
     * Filled by Gson; a body without "code" leaves 0, which counts as failure.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
