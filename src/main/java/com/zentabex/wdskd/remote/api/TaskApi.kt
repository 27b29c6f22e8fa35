/*
 * Claims a daily task reward with a single POST whose result is returned as EmptyModel without any
 * response unwrapping.
 */
package com.zentabex.wdskd.remote.api

import com.android.base.helper.RxUtil
import com.android.base.net.Params
import com.zentabex.wdskd.net.api.CommonParams
import com.zentabex.wdskd.remote.model.EmptyModel
import io.reactivex.Observable
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

object TaskApi : ApiBase() {

    fun claimReward(taskId: Int): Observable<EmptyModel> {
        return getService(TaskService::class.java)
                .getReward("task/daily/getReward", CommonParams.buildCommonParams(),
                        Params.instance()
                                .put("taskId", taskId)
                                .params()
                )
                .compose(RxUtil.schedulerHelper())
    }

    @JvmSuppressWildcards
    interface TaskService {
        @POST()
        fun getReward(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<EmptyModel>
    }
}
