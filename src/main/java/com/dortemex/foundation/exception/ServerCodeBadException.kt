/*
 * Reports a server-returned error code and message, given directly or read from a wrapped response
 * bean.
 */
package com.dortemex.foundation.exception

import com.dortemex.foundation.bean.IHttpWrapBean

class ServerCodeBadException(errorCode: Int, errorMessage: String) : BaseHttpException(errorCode, errorMessage, null){
    constructor(bean: IHttpWrapBean<*>) : this(bean.code,bean.msg)
}
