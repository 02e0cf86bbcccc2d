package app.network.service

import cn.beltavex.okexouth_lib.OAuthManger
import com.caltezo.network.api.IRetrofitConfig
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Default config: the OAuth server's base URL, given to OAuthManger.init, with calls returned as
 * RxJava 2 streams and bodies converted by Gson. The client and factories are made once, so the
 * config stays equal to itself.
 */
class ApiConfig2 : IRetrofitConfig() {

    private val client = OkHttpClient()
    private val callAdapters: List<CallAdapter.Factory> = listOf(RxJava2CallAdapterFactory.create())
    private val convertFactories: List<Converter.Factory> = listOf(GsonConverterFactory.create())

    /**
     * OAuthManger.init must have set the base URL before the first request.
     */
    override fun getBaseUrl(): String = OAuthManger.baseUrl!!

    override fun getClient(): OkHttpClient = client

    override fun getCallAdapters(): List<CallAdapter.Factory> = callAdapters

    override fun getConvertFactories(): List<Converter.Factory> = convertFactories
}
