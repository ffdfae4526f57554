/*
 * Gson fills this envelope from every ApiService reply; the interface getters expose its fields,
 * turning a null msg into an empty string, and data may come from either "data" or "debug".
 */
package com.welrorio.videoeditor.http

import com.dortemex.foundation.bean.IHttpWrapBean
import com.google.gson.annotations.SerializedName

/**
 * 所有请求 服务成功 最外层 url 实体
 */
class HttpWrapBean<T>(
    @SerializedName(value = "code")
    var mCode: Int = 0,
    @SerializedName(value = "errorCode")
    var mErrorCode: Int = 0,
    @SerializedName(value = "msg")
    var mMsg: String? = null,
    @SerializedName(value = "data", alternate = ["debug"])
    var mData: T? = null

) : IHttpWrapBean<T> {

    companion object {}

    override val code: Int
        get() = mCode

    override val errorCode: Int
        get() = mErrorCode

    override val msg: String
        get() = mMsg ?: ""

    override val data: T?
        get() = mData

    override fun getHttpIsSuccess(): Boolean {
        // A reply with no code field keeps the default 0, so it counts as success just like 200.
        return code == 200 || code == 0
    }

    override fun toString(): String {
        return "HttpResBean(code=$code, msg=$msg, data=$data)"
    }

}
