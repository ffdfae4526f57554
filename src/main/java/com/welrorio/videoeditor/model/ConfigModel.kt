/*
 * Pairs a required Body of store, package and version strings with an optional Header.
 */
package com.welrorio.videoeditor.model

class ConfigModel(
    var body: Body,
    var header: Header? = null
) {
    class Body(
        var appStore: String,
        var appPackage: String,
        var versionCode: String,
    )

    class Header()
}
