/*
 * Asks the remote data source to parse a link and posts the result to parseLiveData, which
 * InpaintActivity observes. Failures go through enqueue's toast handling instead of the LiveData.
 */
package com.welrorio.videoeditor.ui.home

import androidx.lifecycle.MutableLiveData
import com.welrorio.videoeditor.base.BaseViewModel
import com.welrorio.videoeditor.model.InpaintModel

class InpaintViewModel : BaseViewModel() {
    val parseLiveData = MutableLiveData<InpaintModel?>()
    fun watermarkParse(link : String) {
        remoteDataSource.enqueue({
            watermarkParse(link)
        }, isShowToastError = true) {
            onSuccess {
                // postValue is used so the result can be delivered from whatever thread the
                // success callback runs on.
                parseLiveData.postValue(it)
            }
            onFailToast {
                true
            }
        }
    }
}
