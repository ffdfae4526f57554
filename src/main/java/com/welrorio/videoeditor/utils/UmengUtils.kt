/*
 * Forwards page starts and page ends to MobclickAgent, naming each page by its class's simple
 * name, and records click events against the application context.
 */
package com.welrorio.videoeditor.utils

import com.umeng.analytics.MobclickAgent
import com.welrorio.videoeditor.XGApplication

object UmengUtils {
    fun startStatistics(clazz: Class<*>) {
        MobclickAgent.onPageStart(clazz.simpleName)
    }

    fun endStatistics(clazz: Class<*>) {
        MobclickAgent.onPageEnd(clazz.simpleName)
    }

    fun onEventClick(event: String) {
        MobclickAgent.onEvent(XGApplication.context, event)
    }
}
