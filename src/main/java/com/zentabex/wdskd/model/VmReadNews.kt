package com.zentabex.wdskd.model

class VmReadNews : BaseVm() {

    companion object {
        /**
         * 阅读奖励是否展示过
         *
         * The companion is shared by every instance, so this flag is set once per process rather
         * than per view model.
         */
        @Transient
        private var hasShowTip = false
    }

    private var amount = 0

    // 总次数
    private var totalTimes = 0

    // 已完成次数
    private var totalTimesGot = 0

    // 剩余次数
    private var totalTimesLeft = 0

    // 阅读单次时长
    private var readTime = 0

    // 视频时长
    private var videoTime = 0

    // 小视频时长
    private var smallVideoTime = 0

    private var timeCountDown: Long = 0

    // 奖励已领完
    private var availExhausted = false
}
