/*
 * Extends the OkHttp config with lists of Retrofit call adapter and converter factories, and
 * compares configs by value. Two configs are equal when the base URL, the client and both lists
 * are equal, and hashCode combines the same four values, so it agrees with equals.
 */
package com.caltezo.network.api

import java.util.Objects

import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Retrofit接口服务配置类
 */
abstract class IRetrofitConfig : IOkHttpConfig {

    /**
     * 自定义请求API服务解析器
     */
    abstract fun getCallAdapters(): List<CallAdapter.Factory>

    /**
     * 自定义参数类型解析器
     */
    abstract fun getConvertFactories(): List<Converter.Factory>

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is IRetrofitConfig) {
            return false
        }
        // List equality compares elements in order, so the same factories supplied in a different
        // order make two configs unequal.
        return getBaseUrl() == other.getBaseUrl()
                && getClient() == other.getClient()
                && getCallAdapters() == other.getCallAdapters()
                && getConvertFactories() == other.getConvertFactories()
    }

    override fun hashCode(): Int {
        return Objects.hash(getBaseUrl(), getClient(), getCallAdapters(), getConvertFactories())
    }

    fun addCallAdapter(adapter: CallAdapter.Factory): IRetrofitConfig {
        return this
    }

    fun addConvertFactory(factory: Converter.Factory): IRetrofitConfig {
        return this
    }

}
