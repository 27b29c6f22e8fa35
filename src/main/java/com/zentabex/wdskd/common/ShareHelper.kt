/*
 * Turns a share request into a poster image and hands it to a chat app, or to a caller's callback.
 * Control passes through a chain of async steps: fetch a share URL, build a ShareInfo whose QR
 * content is that URL, load the avatar, load the background from the network or a bundled asset,
 * render the QR, then compose the poster. Each nested listener class carries the collected state
 * and calls the next companion function. The fallback asset name is kept in a companion field that
 * fetchShareUrl sets and later steps read.
 */
package com.zentabex.wdskd.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.android.base.application.BaseApp
import com.android.base.util.IoUtils
import com.android.base.util.Callback
import com.android.base.helper.AppHelper
import com.android.base.helper.ToastUtils
import com.android.base.helper.download.DownloadConfig
import com.android.base.net.exception.ApiException
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zentabex.wdskd.R
import com.zentabex.wdskd.application.App
import com.zentabex.wdskd.net.api.BaseObserver
import com.zentabex.wdskd.remote.api.ShareApi
import com.zentabex.wdskd.remote.model.ShareInfo
import com.zentabex.wdskd.remote.model.VmShareUrl
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class ShareHelper {
    companion object {
        /**
         * Shared by every share in progress: it holds the value from the most recent fetchShareUrl
         * call and stays null until the first one.
         */
        private var backgroundAsset: String? = null

        @JvmStatic
        fun startShare(activity: Activity?, platform: String?, backgroundAsset: String?, shareType: Int) {
            fetchShareUrl(activity, platform, backgroundAsset, shareType)
        }

        /**
         * The asset name is stored before subscribing, so it is already set when share or
         * ShareImageTarget.onLoadFailed reads it; ShareUrlCallback continues the chain.
         */
        fun fetchShareUrl(activity: Activity?, platform: String?, backgroundAsset: String?, shareType: Int) {
            this.backgroundAsset = backgroundAsset
            ShareApi.getShareUrl().subscribe(ShareUrlCallback(activity, platform))
        }

        /**
         * An empty imageUrl skips the network load and goes straight to the bundled asset named by
         * backgroundAsset.
         */
        fun share(activity: Activity?, shareInfo: ShareInfo, avatar: Bitmap?, platform: String?, callback: Callback<Bitmap?>?) {
            if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
                ImageLoader.loadInto(BaseApp.instance(), shareInfo.imageUrl, ShareImageTarget(activity, shareInfo, avatar, platform, callback))
            } else {
                val imageFromAssets = AppHelper.getImageFromAssetsFile(backgroundAsset)
                loadQrAndShare(activity, shareInfo, imageFromAssets, avatar, platform, callback)
            }
        }

        /**
         * AvatarReadyCallback passes the loaded bitmap to share even when it is null, and the
         * poster is still composed.
         */
        fun loadAvatarAndShare(activity: Activity?, info: ShareInfo, platform: String?, callback: Callback<Bitmap?>?) {
            ImageLoader.loadImage(info.avatarUrl, 130, 130, AvatarReadyCallback(activity, info, platform, callback))
        }

        private fun loadQrAndShare(activity: Activity?, shareInfo: ShareInfo, background: Bitmap?, avatar: Bitmap?, platform: String?, callback: Callback<Bitmap?>?) {
            // The QR encodes shareInfo.qrContent, which shareLink sets to the share URL;
            // QrLoadTarget receives it and calls composePoster.
            val qrCode = ImageLoader.createQrCode(shareInfo.qrContent, 180, 180)
            ImageLoader.loadBitmapInto(BaseApp.instance(), qrCode, QrLoadTarget(activity, shareInfo, background, avatar, platform, callback))
        }

        /**
         * Each overlay and drawText call returns the bitmap that becomes the next base, so later
         * layers cover earlier ones: frame, avatar, text, then QR. When callback is given it
         * receives the poster; otherwise platform selects the target, and an unknown platform does
         * nothing.
         */
        private fun composePoster(activity: Activity?, shareInfo: ShareInfo, background: Bitmap?, avatar: Bitmap?, platform: String?, qrCode: Bitmap, callback: Callback<Bitmap?>?) {
            // A null background or activity ends the chain here, with no callback and no share.
            if (background == null || activity == null) return
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val avatarFrame = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_avatar_bg)
            val frameScaled = ImageLoader.scale(avatarFrame, 130, 130)
            var poster = ImageLoader.overlay(background, frameScaled, 45f, 1443f)
            // Without an avatar the frame stays empty.
            if (avatar != null) {
                // The 120 by 120 avatar sits 5 pixels right and down from the 130 by 130 frame (45
                // to 50, 1443 to 1448), leaving 5 pixels of frame on each side.
                val avatarScale = ImageLoader.scale(avatar, 120, 120)
                poster = ImageLoader.overlay(poster, avatarScale, 50f, 1448f)
            }
            val nickname = shareInfo.nickname
            var resultNickname = nickname
            // Names of three or more characters become the first three plus "..", so "Alice" gives
            // "Ali.." and "Bob" gives "Bob.."; shorter names stay whole, and a null name prints as
            // "null" in the greeting.
            if (nickname != null && nickname.length >= 3) {
                resultNickname = "${resultNickname?.substring(0, 3)}.."
            }
            val color = Color.parseColor("#6F2601")
            var typeFace: Typeface? = null
            // If the font fails to load, typeface stays null and Paint falls back to its default
            // typeface.
            try {
                typeFace = ResourcesCompat.getFont(BaseApp.instance(), R.font.pingping)
            } catch (ignored: Exception) {
            }
            // All three lines share the same size, bold, typeface and colour; they differ only in
            // their text and vertical position.
            val hint = "Hi，我是$resultNickname"
            paint.textSize = 32f
            paint.isFakeBoldText = true
            paint.typeface = typeFace
            paint.color = color
            poster = ImageLoader.drawText(poster!!, hint, 225f, 1478f, paint)
            paint.textSize = 32f
            paint.isFakeBoldText = true
            paint.typeface = typeFace
            paint.color = color
            poster = ImageLoader.drawText(poster, "快来《方块拼一拼》", 225f, 1527f, paint)
            paint.textSize = 32f
            paint.isFakeBoldText = true
            paint.typeface = typeFace
            paint.color = color
            poster = ImageLoader.drawText(poster, "赚钱吧！", 225f, 1571f, paint)
            poster = ImageLoader.overlay(poster, qrCode, 520f, 1425f)
            if (callback != null) {
                callback.back(poster)
            } else if (platform != null) {
                // Each branch writes a new JPEG through saveBitmapToFile; the moment branch passes
                // an empty description.
                when (platform) {
                    "wechat" -> shareToWechat(activity, saveBitmapToFile(poster, 0))
                    "moment" -> shareToWechatTimeline(activity, "", saveBitmapToFile(poster, 0))
                    "qzone", "qq" -> shareToQq(activity, saveBitmapToFile(poster, 0))
                }
            }
        }

        /**
         * The timestamped name makes every share add a new file rather than replace an old one.
         * mkdir creates only the last directory level. If opening the stream fails, the error is
         * printed and the File is still returned.
         */
        private fun saveBitmapToFile(bitmap: Bitmap?, field: Int): File {
            val dirPath = DownloadConfig.get().toString() + File.separator + "sharePicsss"
            val dir = File(dirPath)
            if (!dir.exists()) dir.mkdir()
            val imgFile = File(dirPath + File.separator + "share_" + System.currentTimeMillis() + ".jpg")
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(imgFile)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                IoUtils.close(fos)
            }
            return imgFile
        }

        /**
         * A new ComponentName is built on each read; sendImageIntent sets it as the explicit
         * target, so only that activity is asked to handle the intent.
         */
        val qqShareComponent: ComponentName
            get() = ComponentName(
                "com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"
            )

        val wechatShareComponent: ComponentName
            get() = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"
            )

        val wechatTimelineComponent: ComponentName
            get() = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI"
            )

        /**
         * A null activity returns early, and on API 24 and up file must be non-null. There the
         * image is sent as a FileProvider content URI under the packageName + ".AppFileProvider"
         * authority with a read grant, because that API level refuses file URIs passed to other
         * apps; older versions use a plain file URI. Results come back to the activity with
         * request code 101.
         */
        fun sendImageIntent(activity: Activity?, file: File?, componentName: ComponentName?) {
            if (activity == null) return
            val intent = Intent(Intent.ACTION_SEND)
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val context = BaseApp.instance().applicationContext
                uri = FileProvider.getUriForFile(context, context.packageName + ".AppFileProvider", file!!)
            } else {
                uri = Uri.fromFile(file)
            }
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.component = componentName
            activity.startActivityForResult(intent, 101)
        }

        fun shareToWechatTimeline(activity: Activity?, des: String?, file: File?) {
            activity ?: return
            file ?: return
            try {
                val intent = Intent(Intent.ACTION_SEND)
                // Only the timeline path sets this extra.
                intent.putExtra("Kdescription", des)
                val uri: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    val context = BaseApp.instance().applicationContext
                    uri = FileProvider.getUriForFile(context, context.packageName + ".AppFileProvider", file)
                } else {
                    uri = Uri.fromFile(file)
                }
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.component = wechatTimelineComponent
                activity.startActivityForResult(intent, 101)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtils.show("未安装微信")
            }
        }

        fun shareToQq(activity: Activity?, imageFile: File?) {
            sendImageIntent(activity, imageFile, qqShareComponent)
        }

        fun shareToWechat(activity: Activity?, imageFile: File?) {
            sendImageIntent(activity, imageFile, wechatShareComponent)
        }

        /**
         * The nickname, user id and avatar come from the current App user, and url becomes the QR
         * content. Each platform first checks that its app is installed; if it is missing, a toast
         * is shown, and a null or unknown platform does nothing. callback is null here, so
         * composePoster shares the image instead of returning it.
         */
        fun shareLink(activity: Activity?, platform: String?, url: String) {
            val shareInfo = ShareInfo().apply {
                nickname = App.user().getDisplayName()
                userId = App.userId()
                avatarUrl = App.user().getPhotoUrl()
                qrContent = url
            }
            platform?.let { plat ->
                when (plat) {
                    "wechat", "moment" -> if (AppHelper.isWechatInstalled()) loadAvatarAndShare(activity, shareInfo, platform, null) else ToastUtils.show("未安装微信")
                    "qzone", "qq" -> if (AppHelper.isQqInstalled()) loadAvatarAndShare(activity, shareInfo, platform, null) else ToastUtils.show("未安装QQ")
                }
            }
        }
    }

    /**
     * A downloaded background is passed on, and a failed load falls back to the asset named by
     * backgroundAsset, so either outcome reaches loadQrAndShare.
     */
    class ShareImageTarget(
        private val activity: Activity?,
        private val shareInfo: ShareInfo,
        private val avatar: Bitmap?,
        private val platform: String?,
        private val callback: Callback<Bitmap?>?
    ) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            loadQrAndShare(activity, shareInfo, resource, avatar, platform, callback)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            val bitmap = AppHelper.getImageFromAssetsFile(backgroundAsset)
            loadQrAndShare(activity, shareInfo, bitmap, avatar, platform, callback)
        }
    }

    /**
     * Only a successful QR load continues to composePoster.
     */
    class QrLoadTarget(
        private val activity: Activity?,
        private val shareInfo: ShareInfo,
        private val background: Bitmap?,
        private val avatar: Bitmap?,
        private val platform: String?,
        private val callback: Callback<Bitmap?>?
    ) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(qr: Bitmap, transition: Transition<in Bitmap>?) {
            composePoster(activity, shareInfo, background, avatar, platform, qr, callback)
        }
    }

    class ShareUrlCallback(private val activity: Activity?, private val platform: String?) : BaseObserver<VmShareUrl>(null) {

        override fun onSuccess(url: VmShareUrl) {
            // env, os, pkgId and userId are each added only if that exact key=value is not already
            // in the URL.
            val shareUrl = ShareUrlBuilder.fromUrl(url.shareUrl).addEnv().addOs().addPkgId().addUserId().url
            shareLink(activity, platform, shareUrl)
        }

        /**
         * After the base handling, a toast reports the failure and the chain stops.
         */
        override fun onFailure(apiException: ApiException) {
            super.onFailure(apiException)
            ToastUtils.show("获取分享链接失败，请稍后再试！")
        }
    }

    class AvatarReadyCallback(
        private val activity: Activity?,
        private val shareInfo: ShareInfo,
        private val platform: String?,
        private val callback: Callback<Bitmap?>?
    ) : ImageLoader.ImageReadyListener {
        /**
         * A null bitmap is passed on and only leaves the avatar frame empty.
         */
        override fun onImageReady(bitmap: Bitmap?) {
            share(activity, shareInfo, bitmap, platform, callback)
        }
    }
}
