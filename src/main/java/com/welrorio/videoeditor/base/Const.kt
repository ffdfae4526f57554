/*
 * Groups shared constants: MMKV storage keys, a request code, language tags and a platform name.
 * Each group sits in an interface's companion object, so callers write names such as
 * Const.MMKVKEY.Agreement.
 */
package com.welrorio.videoeditor.base

object Const {

    interface MMKVKEY {
        companion object {
            const val Agreement = "Agreement"
            const val XGID = "XGID"
            const val XGEDIT = "XGEDIT"
            const val AgreementTime = "AgreementTime"
            const val AlwaysAd = "AlwaysAd"
            const val TempOpenAd = "TempOpenAd"
            const val VIP_DATE = "VIP_DATE"
        }
    }

    const val RequestCode = 200

    interface Language {
        companion object {
            const val Zh_CN = "zh-CN"
            const val En_US = "en"
            const val WebEn_US = "en-US"
        }
    }

    interface Platform {
        companion object {
            const val Android = "Android"
        }
    }
}
