/*
 * Exposes MMKV's default instance, created once when the companion initializes.
 */
package com.welrorio.videoeditor.utils

import com.tencent.mmkv.MMKV

class MMKVUtils {
    companion object {
        val mmkv: MMKV = MMKV.defaultMMKV()
    }
}
