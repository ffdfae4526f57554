/*
 * A request failure with a numeric code; errorMessage is also the exception's own message.
 */
package com.dortemex.foundation.exception

open class BaseHttpException(val errorCode: Int, val errorMessage: String, cause: Throwable?) :
    Exception(errorMessage, cause)
