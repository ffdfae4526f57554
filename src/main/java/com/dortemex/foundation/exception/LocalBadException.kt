/*
 * Wraps a locally raised throwable as an HTTP exception under one fixed code.
 */
package com.dortemex.foundation.exception

class LocalBadException(throwable: Throwable) : BaseHttpException(-1024520, throwable.message ?: "", throwable)
