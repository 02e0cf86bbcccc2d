package com.caltezo.network.api

import okhttp3.OkHttpClient

/**
 * Where requests go and which OkHttp client sends them.
 */
interface IOkHttpConfig {

    /**
     * Base URL of the service, ending with "/".
     */
    fun getBaseUrl(): String

    fun getClient(): OkHttpClient
}
