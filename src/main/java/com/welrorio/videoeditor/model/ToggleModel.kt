/*
 * Gson fills this from the data of the project-config reply, with its flags and ids held in
 * VersionData.
 */
package com.welrorio.videoeditor.model

class ToggleModel(
    var versionData: VersionData
) {
    class VersionData(
        var alwaysAd: Int,
        var appId: Int,
        var appStoreId: Int,
        var createTime: String,
        var id: Int,
        var params: Params,
        var remark: String,
        var setup: Int,
        var tempOpenAd: Int,
        var versionId: Int,
    )

    class Params()
}
