package com.welrorio.videoeditor.http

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

    @POST
    suspend fun <T> httpPost(@Url url: String, @QueryMap params: Map<String, String>): HttpWrapBean<T>

    @GET
    suspend fun <T> httpGet(@Url url: String, @QueryMap params: Map<String, String>): HttpWrapBean<T>

}
