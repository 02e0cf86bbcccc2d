package com.caltezo.network.http

import com.caltezo.network.api.IRetrofitConfig
import retrofit2.Retrofit
import kotlin.reflect.KClass

/**
 * Creates Retrofit API services. One Retrofit is built per config and reused for every service
 * asked for with an equal config (same base URL, client, call adapters and converters).
 */
class HttpService {

    private val retrofits = HashMap<IRetrofitConfig, Retrofit>()

    /**
     * Returns an implementation of the Retrofit interface kc, talking to the config's base URL.
     */
    @Synchronized
    fun getApiService(kc: KClass<*>, config: IRetrofitConfig): Any {
        val retrofit = retrofits.getOrPut(config) { createRetrofit(config) }
        return retrofit.create(kc.java)
    }

    private fun createRetrofit(config: IRetrofitConfig): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(config.getBaseUrl())
            .client(config.getClient())
        config.getCallAdapters().forEach { builder.addCallAdapterFactory(it) }
        config.getConvertFactories().forEach { builder.addConverterFactory(it) }
        return builder.build()
    }
}
