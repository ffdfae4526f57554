/*
 * Gson fills this from the data of the link-parse reply: a title, a type, a cover image and a list
 * of video entries with sizes.
 */
package com.welrorio.videoeditor.model

class InpaintModel {
    var title: String = ""
    var type: String = ""
    /**
     * Reading cover before Gson has set it throws UninitializedPropertyAccessException.
     */
    lateinit var cover: Cover
    var videos: MutableList<Video> = mutableListOf()

    class Children {
        var id: String = ""
        var release_time: String = ""
        var is_show: String = ""
        var is_opne: String = ""
        var created_at: String = ""
        var updated_at: String = ""
        var deleted_at: String = ""
        var title_cn: String = ""
        var contents_cn: String = ""
        var title_cn2: String = ""
        var title_en: String = ""
        var contents_en: String = ""
        var cate_id: String = ""
    }

    class Cover() {
        var url: String = ""
    }

    class Video() {
        var url: String = ""
        var firUrl: String = ""
        /**
         * Width and height stay 0 when the reply omits them.
         */
        var width: Int = 0
        var height: Int = 0
    }
}
