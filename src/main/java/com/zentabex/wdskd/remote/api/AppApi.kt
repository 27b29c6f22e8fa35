/*
 * Wraps remote endpoints as Rx streams through one private Retrofit interface obtained via
 * ApiBase.getService. Each public call joins a CommonParams header map with a Params query or form
 * map, invokes the matching AppService method, then applies RxUtil.schedulerHelper. checkLock and
 * getCity unwrap the body with DataFunction, reportHuoShan goes through EmptyFunction, and report
 * returns the raw BaseResponse.
 */
package com.zentabex.wdskd.remote.api

import com.android.base.application.AppInfo
import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.Params
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.net.api.CommonParams
import com.zentabex.wdskd.remote.model.VmCity
import com.zentabex.wdskd.remote.model.VmLock
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

object AppApi : ApiBase() {

    /**
     * Sent as a form-encoded POST, so appId and pkgNames travel in the request body; headers come
     * from copyCommonParams rather than buildCommonParams.
     */
    fun checkLock(pkgNames: String): Observable<VmLock> = getService(AppService::class.java)
            .checkLock("https://api.service.example/sf/config/check", CommonParams.copyCommonParams(), Params.instance()
                    .put("appId", AppInfo.strategy().appId())
                    .put("pkgNames", pkgNames)
                    .params()
            )
            .flatMap(com.android.base.net.DataFunction())
            .compose(RxUtil.schedulerHelper())

    /**
     * The optional pair adds two extra query keys; with the default null only product, os, userId,
     * did and dtype are sent.
     */
    @JvmStatic
    fun reportHuoShan(deviceId: String, dtype: Int, pair: Pair<String, Int>? = null): Observable<BaseResponse<*>> {
        val builder = Params.instance()
                .put("product", AppInfo.strategy().appEngName())
                .put("os", "android")
                .put("userId", App.userId())
                .put("did", deviceId)
                .put("dtype", dtype)
        val params = builder.params()
        // Writing into the map returned by params() requires it to be mutable; for pair = "abc" to
        // 2 the query gains transId=abc and subDType=2.
        if (pair != null) {
            params["transId"] = pair.first
            params["subDType"] = pair.second
        }
        return getService(AppService::class.java)
                .reportHuoShan("https://api.service.example/sf/rk/cs", CommonParams.buildCommonParams(), params)
                .flatMap(com.android.base.net.EmptyFunction())
                .compose(RxUtil.schedulerHelper())
    }

    fun getCity(): Observable<VmCity> {
        return getService(AppService::class.java)
                .getCity("https://api.service.example/sf/ip/getCity", CommonParams.buildCommonParams(),
                        Params.instance()
                                .put("appId", AppInfo.strategy().appId())
                                .put("product", AppInfo.strategy().appEngName())
                                .params()
                )
                .flatMap(com.android.base.net.DataFunction())
                .compose(RxUtil.schedulerHelper())
    }

    @JvmSuppressWildcards
    private interface AppService {
        @POST()
        @FormUrlEncoded
        fun checkLock(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap map: Map<String, Any>): Observable<BaseResponse<VmLock>>

        @GET()
        fun reportHuoShan(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

        @GET()
        fun getCity(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmCity>>

        @GET()
        fun dispenseReport(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>
    }

    @JvmStatic
    fun report(dsp: String, product: String?): Observable<BaseResponse<*>> {
        val builder = Params.instance()
                .put("dsp", dsp)
                .put("product", product)
                .put("os", "android")
                .put("ocpcDeviceId", App.configRemb().deviceId)
                .put("sourceProduct", AppInfo.strategy().appEngName())

        // Unlike the other calls there is no flatMap here, so the caller receives the BaseResponse
        // itself and must inspect it.
        return getService(AppService::class.java).dispenseReport(primaryUrl("report"), CommonParams.buildCommonParams(), builder.params())
                .compose(RxUtil.schedulerHelper())
    }


}
