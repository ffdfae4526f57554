package com.dortemex.foundation.bean

/**
 * The envelope of every server answer.
 */
interface IHttpWrapBean<T> {

    val code: Int

    val errorCode: Int

    val msg: String

    val data: T?

    fun getHttpIsSuccess(): Boolean
}
