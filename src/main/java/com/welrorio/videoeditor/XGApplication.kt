/*
 * Runs once at process start to store static context and application references, then initializes
 * the utility, key-value storage, HTTP, analytics, ad and video-editor libraries in turn.
 */
package com.welrorio.videoeditor

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.huawei.hms.videoeditor.ui.api.MediaApplication
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.welrorio.videoeditor.ad.manager.TTAdManagerHolder
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.OkHttpClient

class XGApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // These are assigned before any library setup, so code reached from those calls can read
        // them; reading them before this line throws.
        context = this
        application = this
        Utils.init(this@XGApplication)
        val rootDir = MMKV.initialize(context)
        println("mmkv root: $rootDir")
        OkHttpUtils.initClient(OkHttpClient())
        UMConfigure.init(
            context,
            getString(R.string.umeng_key),
            "huawei",
            1, ""
        )
        UMConfigure.setProcessEvent(true)
        TTAdManagerHolder.init(context)
        MediaApplication.getInstance().initApplication(this)
    }

    companion object {
        lateinit var context: Context
        lateinit var application: XGApplication

        var width = 0
    }
}
