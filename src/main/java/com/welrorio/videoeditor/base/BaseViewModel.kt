/*
 * Gives view models a lazily built remote data source bound to this view model, plus a LiveData
 * that carries token-expired messages.
 */
package com.welrorio.videoeditor.base

import androidx.lifecycle.MutableLiveData
import com.dortemex.foundation.base.BaseReactiveViewModel
import com.welrorio.videoeditor.http.MyRemoteDataSource

open class BaseViewModel : BaseReactiveViewModel() {
    protected open val remoteDataSource: MyRemoteDataSource by lazy { MyRemoteDataSource(this) }
    val tokenExpiredLiveData: MutableLiveData<String> = MutableLiveData()
}
