/*
 * Lazily creates one shared HttpService and a default ApiConfig2, then passes API lookups to that
 * HttpService, using the default config unless given another.
 */
package app.network.service

import com.caltezo.network.api.IRetrofitConfig
import com.caltezo.network.http.HttpService
import kotlin.reflect.KClass

object ServiceLocator {
    // 懒加载 HttpService
    val httpService: HttpService by lazy { HttpService() }

    // 默认配置
    val defaultConfig: ApiConfig2 by lazy { ApiConfig2() }

    fun resolveApi(kc: KClass<*>, config: IRetrofitConfig = defaultConfig): Any = httpService.getApiService(kc, config)

}
