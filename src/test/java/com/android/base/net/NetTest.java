package com.android.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.base.helper.Helpers;
import com.android.base.net.exception.ApiException;
import com.android.base.net.exception.ExceptionHandler;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Map;

import io.reactivex.Observable;

public class NetTest {

    /**
     * Decodes with the shared Gson; the TypeToken keeps the String type argument that erasure
     * would otherwise drop.
     */
    private static BaseResponse<String> response(String json) {
        return Helpers.gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
    }

    /**
     * True only for an ApiException that carries both the given code and the given display
     * message.
     */
    private static boolean apiError(Throwable t, int code, String message) {
        return t instanceof ApiException && ((ApiException) t).getCode() == code
                && message.equals(((ApiException) t).getDisplayMessage());
    }

    @Test
    public void dataFunctionUnwrapsOrFails() {
        DataFunction<String> unwrap = new DataFunction<>();
        Observable.wrap(unwrap.apply(response("{\"code\":200,\"message\":\"ok\",\"data\":\"城市\"}")))
                .test().assertValue("城市");
        Observable.wrap(unwrap.apply(response("{\"code\":500,\"message\":\"服务繁忙\",\"data\":\"x\"}")))
                .test().assertError(t -> apiError(t, 500, "服务繁忙"));
        // A success code with no data field still fails, with DATA_ERROR, rather than emitting a
        // value.
        Observable.wrap(unwrap.apply(response("{\"code\":200,\"message\":\"ok\"}")))
                .test().assertError(t -> t instanceof ApiException
                        && ((ApiException) t).getCode() == ExceptionHandler.DATA_ERROR);
    }

    @Test
    public void emptyFunctionChecksWithoutUnwrapping() {
        EmptyFunction<String> check = new EmptyFunction<>();
        BaseResponse<String> empty = response("{\"code\":200,\"message\":\"ok\"}");
        // Emits the same response object back: only the code is checked, so a missing data field
        // is fine here.
        Observable.wrap(check.apply(empty)).test().assertValue(empty);
        Observable.wrap(check.apply(response("{\"code\":401,\"message\":\"请重新登录\"}")))
                .test().assertError(t -> apiError(t, 401, "请重新登录"));
    }

    @Test
    public void paramsLeaveOutNulls() {
        // A null value is dropped on put, so only the two non-null entries reach the map.
        Map<String, Object> params = Params.instance()
                .put("masterId", null)
                .put("code", "A1")
                .put("userId", 42)
                .params();
        assertEquals(2, params.size());
        assertFalse(params.containsKey("masterId"));
        assertEquals("A1", params.get("code"));
        assertEquals(42, params.get("userId"));
    }
}
