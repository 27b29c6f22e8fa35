/*
 * Holds the logged-in account and persists it through Pref as a Rememberable stored under the
 * class name. current calls restore on every read, and restore falls back to a new User with
 * default fields when Pref has nothing. Setters change only the instance they are called on; the
 * data is saved only through login or rememberSelf. login derives userId from the access key,
 * reports it to CrashReport and saves; logout clears the fields and removes the stored copy. The
 * view helpers copy fields into given views and return this for chaining.
 */
package com.zentabex.wdskd.application

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.base.helper.Pref
import com.android.base.util.StringUtils
import com.tencent.bugly.crashreport.CrashReport
import com.zentabex.wdskd.common.ImageLoader
import java.util.Locale

class User private constructor() : Pref.Rememberable {
    private var accessKey: String? = null
    private var mobile: String? = null
    private var nickName: String? = null
    private var createTime: Long = 0
    private var photoUrl: String? = null

    /**
     * This non-null default is what getDisplayName and showInviteCode use until login,
     * setAccessKey or clear changes it.
     */
    private var userId: String? = "1507873035"
    private var wxCode: String? = null
    private var isNewUser = false
    /**
     * Stays true until login passes a value.
     */
    private var isRestricted: Boolean = true

    /** Coin balance and its cash value (yuan), as the last account load reported them. */
    private var coin: Long = 0
    private var cash: Double = 0.0

    fun login(accessKey: String,
              mobile: String?, photoUrl: String?,nickName: String?,createTime: Long,isRestricted: Boolean) {
        // userId 取 accessKey 按 "_" 分割后的第二段
        this.userId =accessKey.split("_".toRegex()).toTypedArray()[1]
        this.nickName = nickName
        this.mobile = mobile
        this.photoUrl = photoUrl
        this.accessKey = accessKey
        this.createTime=createTime
        this.isRestricted=isRestricted
        // Example: the key "tok_42_x" gives userId "42". A key with no "_" throws before any field
        // is set.
        if (StringUtils.isNotEmpty(userId)) {
            CrashReport.setUserId(userId)
        }
        // Saved only after all fields are assigned, so the stored copy matches this login.
        Pref.remember(this)
    }

    fun logout() {
        clear()
        Pref.forget(this)
    }

    fun getAccessKey(): String? {
        return accessKey
    }

    fun getMobile(): String? {
        return mobile
    }

    fun getDisplayName(): String? {
        // A null or empty nickname falls back to userId, which may itself be null after clear.
        return if (StringUtils.isNotEmpty(nickName)) nickName else userId
    }

    fun getPhotoUrl(): String? {
        return photoUrl
    }

    fun getUserId(): String? {
        return userId
    }

    fun getWxCode(): String? {
        return wxCode
    }

    fun isNewUser(): Boolean {
        return isNewUser
    }

    override fun key() = User::class.java.name

    fun isRestricted(): Boolean {
        return isRestricted
    }

    /**
     * Leaves mobile, createTime, isNewUser, isRestricted, coin and cash unchanged; it does not
     * touch storage.
     */
    fun clear() {
            userId = null
            accessKey = null
            photoUrl = null
            nickName = null
            wxCode = null
    }

    /**
     * Lets the object be saved again after setters change it, which they do not do themselves.
     */
    override fun rememberSelf(): Pref.Rememberable = Pref.remember(this)

    fun loadAvatar(vAvatar: ImageView) = this.apply {
        if (StringUtils.isNotEmpty(photoUrl)) {
            ImageLoader.load(vAvatar.context, photoUrl, vAvatar, false)
        }
    }

    fun showInviteCode(inviteCodeView: TextView) = this.apply {
        if (inviteCodeView.visibility == View.GONE) {
            inviteCodeView.visibility = View.VISIBLE
        }
        // A null userId is formatted by %s as the text "null".
        inviteCodeView.text =String.format(Locale.CHINA, "邀请码: %s", userId)
    }

    fun showNickname(vNickname: TextView) = this.apply {
        vNickname.text = nickName
    }

    /**
     * The key is always stored, but userId is recomputed only for a non-empty key; nothing is
     * saved here.
     */
    fun setAccessKey(accessKey: String): User {
        this.accessKey = accessKey
        if (StringUtils.isNotEmpty(accessKey)) {
            userId = accessKey.split("_".toRegex())
                    .toTypedArray()[1]
        }
        return this
    }

    fun setNewUser(newUser: Boolean): User {
        isNewUser = newUser
        return this
    }

    fun setNickName(nickName: String?): User {
        this.nickName = nickName
        return this
    }

    fun setCoin(coin: Long): User {
        this.coin = coin
        return this
    }

    fun setCash(cash: Double): User {
        this.cash = cash
        return this
    }

    fun setPhotoUrl(photoUrl: String?) {
        this.photoUrl = photoUrl
    }

    companion object {

        fun restore(): User {
            // Returns a fresh default User when nothing is stored.
            return Pref.restore(User::class.java) ?: User()
        }

        @JvmStatic
        val current: User
            get() = restore()
    }
}
