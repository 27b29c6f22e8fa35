/*
 * Fetches the common app configuration from the primary base URL, unwraps it with DataFunction and
 * calls remember on each VmConf before it reaches subscribers.
 */
package com.zentabex.wdskd.remote.api

import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.zentabex.wdskd.net.api.CommonParams
import com.zentabex.wdskd.remote.model.VmConf
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

object ConfigApi : ApiBase() {

    /**
     * remember runs in doOnNext, so it executes once per emitted VmConf; a failed request skips
     * it.
     */
    @JvmStatic
    fun getConfig(): Observable<VmConf> = getService(ConfigService::class.java)
            .getCommon(primaryUrl("app/common"), CommonParams.buildCommonParams()).flatMap(com.android.base.net.DataFunction()).doOnNext { it.remember() }.compose(RxUtil.schedulerHelper())

    @JvmSuppressWildcards
    private interface ConfigService {
        @GET()
        fun getCommon(@Url url: String, @HeaderMap headers: Map<String, Any>): Observable<BaseResponse<VmConf>>
    }
}
