/*
 * Provides two invite-related calls, both built on InviteService fetched directly from ApiManager
 * rather than through getService. Each passes a header map from CommonParams and a query map from
 * Params, unwraps the body with DataFunction and applies RxUtil.schedulerHelper.
 */
package com.zentabex.wdskd.remote.api

import com.android.base.helper.RxUtil
import com.android.base.net.ApiManager
import com.android.base.net.BaseResponse
import com.android.base.net.Params
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.net.api.CommonParams
import com.zentabex.wdskd.remote.model.VmBindMaster
import com.zentabex.wdskd.remote.model.VmMasterInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

object InviteApi : ApiBase() {

    /**
     * Queries friend/submitBound with masterId as the sole parameter and yields the VmMasterInfo
     * body.
     */
    fun getMasterInfo(masterId: String?): Observable<VmMasterInfo> = ApiManager.instance().getApiService(InviteService::class.java)
            .submitBound(CommonParams.buildCommonParams(), Params.instance()
                    .put("masterId", masterId)
                    .params()
            )
            .flatMap(com.android.base.net.DataFunction())
            .compose(RxUtil.schedulerHelper())

    /**
     * The same inviteNumber is sent under both masterId and code, together with the current
     * userId, so inviteNumber 1234 gives masterId=1234&code=1234; headers come from
     * buildBlackBoxParams instead of buildCommonParams.
     */
    fun bindMaster(inviteNumber: String?): Observable<VmBindMaster> = ApiManager.instance().getApiService(InviteService::class.java)
            .boundFriend(CommonParams.buildBlackBoxParams(), Params.instance()
                    .put("masterId", inviteNumber)
                    .put("code", inviteNumber)
                    .put("userId", App.userId())
                    .params()
            )
            .flatMap(com.android.base.net.DataFunction())
            .compose(RxUtil.schedulerHelper())

    @JvmSuppressWildcards
    interface InviteService {
        // Relative paths resolve against the base URL that ApiManager configures.
        @GET("friend/submitBound")
        fun submitBound(@HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmMasterInfo>>

        @GET("friend/boundFriend")
        fun boundFriend(@HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmBindMaster>>
    }
}
