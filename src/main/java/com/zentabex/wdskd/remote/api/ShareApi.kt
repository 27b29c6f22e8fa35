/*
 * Requests the share URL through ShareService, fetched directly from ApiManager, and unwraps the
 * VmShareUrl body with DataFunction.
 */
package com.zentabex.wdskd.remote.api

import com.android.base.helper.RxUtil
import com.android.base.net.ApiManager
import com.android.base.net.BaseResponse
import com.android.base.net.Params
import com.zentabex.wdskd.net.api.CommonParams
import com.zentabex.wdskd.remote.model.VmShareUrl
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

object ShareApi : ApiBase() {

    fun getShareUrl(): Observable<VmShareUrl> = ApiManager.instance().getApiService(ShareService::class.java)
            .getShareUrl("conf/url", CommonParams.buildCommonParams(),
                    Params.instance()
                            .params()
            )
            .flatMap(com.android.base.net.DataFunction())
            .compose(RxUtil.schedulerHelper())

    @JvmSuppressWildcards
    interface ShareService {
        @GET
        fun getShareUrl(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmShareUrl>>
    }

}
