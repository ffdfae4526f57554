/*
 * Requests the project's remote config for this app and publishes the resulting ToggleModel
 * through configLiveData.
 */
package com.welrorio.videoeditor.ui.home

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.welrorio.videoeditor.base.BaseViewModel
import com.welrorio.videoeditor.model.ConfigModel
import com.welrorio.videoeditor.model.ToggleModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class HomeViewModel : BaseViewModel() {
    val configLiveData = MutableLiveData<ToggleModel?>()

    /**
     * Posts the app's store, package and version as a ConfigModel in JSON.
     */
    fun getProjectConfig(appStore: String, appPackage: String, versionCode: String) {
        // The three values are wrapped as ConfigModel.Body inside ConfigModel and serialised with
        // Gson into a JSON request body.
        val body = Gson().toJson(ConfigModel(ConfigModel.Body(appStore, appPackage, versionCode)))
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        remoteDataSource.enqueue({ getProjectConfig(body) }) {
            onSuccess {
                // postValue may be called from any thread and delivers on the main thread. Only
                // success is handled here, so a failure leaves the last value in place.
                configLiveData.postValue(it)
            }
        }
    }
}
