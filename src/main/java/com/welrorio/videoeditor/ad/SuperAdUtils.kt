/*
 * Holds ad slot IDs and a load timeout, and reads two flags from MMKV storage.
 */
package com.welrorio.videoeditor.ad

import com.blankj.utilcode.util.TimeUtils
import com.welrorio.videoeditor.utils.MMKVUtils

class SuperAdUtils {

    companion object {
        /**
         * True only when the stored TempOpenAd int is 1; a missing key reads as 0, so false.
         */
        fun isShow(): Boolean = MMKVUtils.mmkv.decodeInt("TempOpenAd", 0) == 1

        val isShowVIPVideo: Boolean
            get() {
                val currentDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                // Recomputed on each read; a missing VIP_DATE reads as null, which never equals
                // today, so it is true.
                return currentDate != MMKVUtils.mmkv.decodeString("VIP_DATE")
            }

        var TTSplashId = "YOUR_TT_SPLASH_ID"
        var TTBannerId_130 = "YOUR_TT_BANNER_ID"
        var TTRewardVideo = "YOUR_TT_REWARD_VIDEO_ID"
        var TTFullVideo = "YOUR_TT_FULL_VIDEO_ID"
        var TTInsertVideo = "YOUR_TT_INSERT_VIDEO_ID"

        var AD_TIME_OUT = 3000

    }

}
