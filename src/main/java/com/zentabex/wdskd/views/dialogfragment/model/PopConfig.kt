/*
 * Holds a popup's text, its cancelable and dismissible flags and an extra string. A Builder
 * creates it, and it is passed around as a Parcelable. The parcel constructor reads fields in the
 * order writeToParcel writes them: text, cancelable, extra, dismissible. Changing one side without
 * the other misreads every field after the change.
 */
package com.zentabex.wdskd.views.dialogfragment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @description: 自定义弹窗
 */
class PopConfig : Parcelable {
    private val text: String
    private val cancelable: Boolean
    private val extra: String?

    val isCancelable: Boolean get() = cancelable

    private var dismissible: Boolean = true
    val isDismissible: Boolean
        get() = dismissible

    private constructor(builder: Builder) {
        text = builder.getText()
        cancelable = builder.isCancelable()
        extra = builder.getExtra()
        dismissible = builder.isDismissible()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // Booleans are written as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        dest.writeByte((if (cancelable) 1 else 0).toByte())
        dest.writeString(extra)
        dest.writeByte((if (dismissible) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopConfig> {
        override fun createFromParcel(parcel: Parcel): PopConfig {
            return PopConfig(parcel)
        }

        override fun newArray(size: Int): Array<PopConfig?> {
            return arrayOfNulls(size)
        }
    }

    protected constructor(parcel: Parcel) {
        // Appending makes text non-null. A null string in the parcel becomes the text "null".
        text = parcel.readString() + ""
        cancelable = parcel.readByte().toInt() != 0
        extra = parcel.readString()
        dismissible = parcel.readByte().toInt() != 0
    }

    class Builder {
        private var text = ""
        /**
         * Defaults are empty text and both flags true, so build() with no setters yields a
         * cancelable, dismissible config.
         */
        private var cancelable = true
        private var extra: String? = null
        private var dismissible: Boolean = true
        fun build(): PopConfig {
            return PopConfig(this)
        }

        fun getText(): String {
            return text
        }

        fun isCancelable(): Boolean {
            return cancelable
        }

        fun getExtra(): String? {
            return extra
        }

        fun isDismissible(): Boolean {
            return dismissible
        }

        fun setText(value: String): Builder {
            this.text = value
            return this
        }


        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setDismissible(dismissible: Boolean): Builder {
            this.dismissible = dismissible
            return this
        }
    }
}
