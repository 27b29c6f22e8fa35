package com.android.base.net.exception;

/**
 * A failed request: a code (the server's, or one of {@link ExceptionHandler}'s) and a message fit
 * to show the user.
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        this(code, displayMessage, null);
    }

    public ApiException(int code, String displayMessage, Throwable cause) {
        // The display message is also the exception message, so getMessage() and logs show the
        // text the user sees.
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
