package com.zentabex.wdskd.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.android.base.application.BaseApp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Image loading through Glide, plus the bitmap steps that compose the share poster. The compose
 * steps never change their inputs: each returns a new bitmap.
 */
object ImageLoader {

    /** Receives a bitmap loaded by [loadImage]; null when the load failed. */
    interface ImageReadyListener {
        fun onImageReady(bitmap: Bitmap?)
    }

    /** Shows the image at [url] in [target], cropped to a circle when [circle] is true. */
    @JvmStatic
    fun load(context: Context, url: String?, target: ImageView, circle: Boolean) {
        val request = Glide.with(context).load(url)
        if (circle) {
            request.apply(RequestOptions.circleCropTransform()).into(target)
        } else {
            request.into(target)
        }
    }

    @JvmStatic
    fun loadInto(context: Context, url: String?, target: SimpleTarget<Bitmap>) {
        Glide.with(context).asBitmap().load(url).into(target)
    }

    /** Loads [url] at [width] x [height] and hands the bitmap, or null on failure, to [listener]. */
    @JvmStatic
    fun loadImage(url: String?, width: Int, height: Int, listener: ImageReadyListener) {
        Glide.with(BaseApp.instance()).asBitmap().load(url)
            .into(object : SimpleTarget<Bitmap>(width, height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    listener.onImageReady(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener.onImageReady(null)
                }
            })
    }

    /** A black-on-white QR code of [content] ("" when null), [width] x [height] pixels. */
    @JvmStatic
    fun createQrCode(content: String?, width: Int, height: Int): Bitmap {
        val matrix = QRCodeWriter().encode(
            content ?: "", BarcodeFormat.QR_CODE, width, height,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 0)
        )
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    @JvmStatic
    fun loadBitmapInto(context: Context, bitmap: Bitmap, target: SimpleTarget<Bitmap>) {
        Glide.with(context).asBitmap().load(bitmap).into(target)
    }

    @JvmStatic
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /** [base] with [top] drawn with its top-left corner at ([x], [y]); null when [base] is null. */
    @JvmStatic
    fun overlay(base: Bitmap?, top: Bitmap, x: Float, y: Float): Bitmap? {
        base ?: return null
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(top, x, y, null)
        return result
    }

    /** [bitmap] with [text] drawn from the baseline point ([x], [y]) in [paint]. */
    @JvmStatic
    fun drawText(bitmap: Bitmap, text: String, x: Float, y: Float, paint: Paint): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawText(text, x, y, paint)
        return result
    }
}
