package com.welrorio.videoeditor.http

import com.google.gson.JsonElement
import com.welrorio.videoeditor.model.InpaintModel
import com.welrorio.videoeditor.model.ToggleModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 所有接口定义
 */
interface ApiService {

    //获取配置信息
    @POST("/prod-api/api/v1/appPage/getProjectConfig")
    suspend fun getProjectConfig(
        @Body param: RequestBody
    ): HttpWrapBean<ToggleModel>

    /**
     * Form-encoded, so the link goes in the request body as the "link" field, not as JSON.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/v1/xg/bare/parse")
    suspend fun watermarkParse(
        @Field("link") link: String
    ): HttpWrapBean<InpaintModel>

    /**
     * data stays JSON, since Retrofit can't see a caller's model type here; the caller reads it
     * into its model, e.g. Gson().fromJson(data, Model::class.java).
     */
    @POST
    suspend fun httpPost(@Url url: String, @QueryMap params: Map<String, String>): HttpWrapBean<JsonElement>

    @GET
    suspend fun httpGet(@Url url: String, @QueryMap params: Map<String, String>): HttpWrapBean<JsonElement>

}
