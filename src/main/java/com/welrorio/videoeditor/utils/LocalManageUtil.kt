package com.welrorio.videoeditor.utils

import android.content.Context
import android.content.res.Configuration
import com.welrorio.videoeditor.base.Const
import java.util.Locale

object LocalManageUtil {
    /**
     * The app's texts are Chinese, so its screens use the zh-CN locale.
     */
    fun setLocal(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(Const.Language.Zh_CN))
        return context.createConfigurationContext(config)
    }
}
