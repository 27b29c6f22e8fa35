package com.zentabex.wdskd.remote.api

import com.android.base.helper.RxUtil
import com.android.base.net.BaseResponse
import com.android.base.net.DataFunction
import com.android.base.net.EmptyFunction
import com.android.base.net.Params
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.net.api.CommonParams
import com.zentabex.wdskd.remote.model.VmAccessKey
import com.zentabex.wdskd.remote.model.VmAccount
import com.zentabex.wdskd.remote.model.VmPushCardResult
import com.zentabex.wdskd.remote.model.VmVersion
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The user's account calls. The common params travel as headers; they carry the device and, once
 * registered, the access key that names the user.
 */
object UserApi : ApiBase() {

    /** Registers this device and answers its access key. */
    fun register(): Observable<VmAccessKey> = getService(UserService::class.java)
            .register(primaryUrl("user/register"), CommonParams.buildCommonParams(), Params.instance()
                    .put("deviceId", App.configRemb().deviceId)
                    .params()
            )
            .flatMap(DataFunction())
            .compose(RxUtil.schedulerHelper())

    /**
     * The account (coin, cash, nickname, avatar). Its nickname and avatar are stored on the user,
     * so the screens that show the user see them.
     */
    fun getAccountInfo(): Observable<VmAccount> = getService(UserService::class.java)
            .accountInfo(primaryUrl("user/info"), CommonParams.buildCommonParams(), Params.instance().params())
            .flatMap(DataFunction())
            .doOnNext { account ->
                val user = App.user().setNickName(account.nickName)
                user.setPhotoUrl(account.avatar)
                user.rememberSelf()
            }
            .compose(RxUtil.schedulerHelper())

    /** The latest version for this build; each answer is remembered (VmVersion.getInstance()). */
    fun checkVersion(): Observable<VmVersion> = getService(UserService::class.java)
            .version(primaryUrl("user/version"), CommonParams.buildCommonParams(), Params.instance().params())
            .flatMap(DataFunction())
            .doOnNext { it.remember() }
            .compose(RxUtil.schedulerHelper())

    /** Cancels the account on the server; the answer carries nothing to read. */
    fun cancelUser(): Observable<Any> = getService(UserService::class.java)
            .cancel(primaryUrl("user/cancel"), CommonParams.buildCommonParams(), Params.instance().params())
            .flatMap(EmptyFunction())
            .map<Any> { it }
            .compose(RxUtil.schedulerHelper())

    /**
     * Checks the real name against the ID number. No schedulers are applied: the caller adds its
     * own delay and schedulers.
     */
    fun matchCard(idCard: String, name: String): Observable<VmPushCardResult> = getService(UserService::class.java)
            .matchCard(primaryUrl("user/matchCard"), CommonParams.buildCommonParams(), Params.instance()
                    .put("idCard", idCard)
                    .put("name", name)
                    .params()
            )
            .flatMap(DataFunction())

    @JvmSuppressWildcards
    private interface UserService {
        @POST()
        @FormUrlEncoded
        fun register(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap map: Map<String, Any>): Observable<BaseResponse<VmAccessKey>>

        @GET()
        fun accountInfo(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmAccount>>

        @GET()
        fun version(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmVersion>>

        @POST()
        @FormUrlEncoded
        fun cancel(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap map: Map<String, Any>): Observable<BaseResponse<Any>>

        @POST()
        @FormUrlEncoded
        fun matchCard(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap map: Map<String, Any>): Observable<BaseResponse<VmPushCardResult>>
    }
}
