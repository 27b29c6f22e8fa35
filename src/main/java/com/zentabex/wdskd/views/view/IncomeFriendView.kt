/*
 * Frame layout that inflates a row of three round avatar images and fills them from a list of
 * apprentice entries. setDatas takes at most the first three entries. For each one with an image,
 * it shows the slot at the same index and loads the image with Glide, falling back to the launcher
 * icon on error.
 */
package com.zentabex.wdskd.views.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.android.base.glide.GlideApp
import com.android.base.helper.ViewUtils
import com.android.base.util.CollectionUtils
import com.android.base.view.RadiusImageView
import com.zentabex.wdskd.R
import com.zentabex.wdskd.remote.model.VmApprenticeIndex

class IncomeFriendView : FrameLayout {
    private lateinit var rootView: View
    private lateinit var avatar1: RadiusImageView
    private lateinit var avatar2: RadiusImageView
    private lateinit var avatar3: RadiusImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        rootView = ViewUtils.inflate(R.layout.layout_income_avatars, this)
        avatar1 = rootView.findViewById(R.id.ri_img_1)
        avatar2 = rootView.findViewById(R.id.ri_img_2)
        avatar3 = rootView.findViewById(R.id.ri_img_3)
    }

    fun setDatas(prenticeList: List<VmApprenticeIndex?>) {
        if (CollectionUtils.isNotEmpty(prenticeList)) {
            // Slots follow list positions, not the count of usable entries: a null first entry
            // leaves avatar1 untouched while the second entry still goes to avatar2.
            for (index in 0..prenticeList.size - 1) {
                if (index > 2) break
                val indexModel = prenticeList[index]
                // Entries with no image are skipped without hiding their slot, and no slot is ever
                // hidden here, so a slot shown by an earlier call stays visible.
                if (indexModel?.prenticeImg == null) continue
                when (index) {
                    0 -> {
                        ViewUtils.show(avatar1)
                        GlideApp.with(context)
                            .load(indexModel.prenticeImg)
                            .error(R.mipmap.ic_launcher)
                            .into(avatar1)
                    }

                    1 -> {
                        ViewUtils.show(avatar2)
                        GlideApp.with(context)
                            .load(indexModel.prenticeImg)
                            .error(R.mipmap.ic_launcher)
                            .into(avatar2)
                    }

                    else -> {
                        // Only index 2 reaches this branch, since the loop breaks on any index
                        // past it.
                        ViewUtils.show(avatar3)
                        GlideApp.with(context)
                            .load(indexModel.prenticeImg)
                            .error(R.mipmap.ic_launcher)
                            .into(avatar3)
                    }
                }
            }
        }
    }
}
