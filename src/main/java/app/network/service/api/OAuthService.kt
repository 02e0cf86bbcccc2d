package app.network.service.api

import cn.beltavex.okexouth_lib.bean.OAuthSdkBean
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Calls of the exchange's OAuth server.
 */
interface OAuthService {

    /**
     * Where to download the exchange's app, for users who do not have it.
     */
    @GET("oauth/pages")
    fun getPages(): Observable<OAuthSdkBean.DownloadPageResponse>

    /**
     * Revokes a token; the server's answer is passed on as it is.
     */
    @POST("oauth/revoke")
    fun revokeToken(@Body body: OAuthSdkBean.RevokeTokenBody): Observable<JsonObject>

    /**
     * Exchanges an authorization code or a refresh token for tokens; the answer is passed on as
     * it is.
     */
    @POST("oauth/token")
    fun getToken(@Body body: OAuthSdkBean.TokenBody): Observable<JsonObject>
}
