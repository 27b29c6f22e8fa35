package com.android.base.net.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.base.helper.Helpers;
import com.android.base.net.BaseResponse;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionHandlerTest {

    private static int code(Throwable t) {
        return ExceptionHandler.handleException(t).getCode();
    }

    @Test
    public void mapsFailuresToTheHandledCodes() {
        // Each failure kind gets its own code: connect failure 1002, timeout 1001, HTTP errors
        // keep their status, parse failure 1000.
        assertEquals(1002, code(new ConnectException("Failed to connect to /127.0.0.1:8080")));
        assertEquals(1001, code(new SocketTimeoutException("timeout")));

        Response<Object> unauthorized = Response.error(401,
                ResponseBody.create(MediaType.get("application/json"), "{}"));
        assertEquals(401, code(new HttpException(unauthorized)));

        // Truncated JSON makes Gson throw, and that exception stands in the role of a parse
        // failure.
        Throwable malformed = null;
        try {
            Helpers.gson().fromJson("{\"code\":\"oops\"", BaseResponse.class);
        } catch (RuntimeException e) {
            malformed = e;
        }
        assertEquals(1000, code(malformed));
    }

    @Test
    public void keepsAServerError() {
        // An ApiException already holds a server code and message, so the same instance comes back
        // unwrapped.
        ApiException server = new ApiException(500, "服务繁忙");
        assertSame(server, ExceptionHandler.handleException(server));
    }
}
