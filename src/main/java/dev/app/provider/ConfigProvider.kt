package dev.app.provider

import dev.app.provider.strategy.NestedCustomTypeBindStrategy
import java.lang.reflect.Proxy

class ConfigProvider(
  private val source: ConfigSource,
  private val strategies: List<NestedCustomTypeBindStrategy>,
  private val environment: String
) {
  fun <T> bind(prefix: String, type: Class<T>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
      val key = if (prefix.isEmpty()) method.name else "$prefix.${method.name}"
      strategies.firstOrNull { it.canApply(method) }?.apply(method, key, this)
        ?: source.getProperty(if (environment.isEmpty()) key else "$environment.$key", method.returnType)
    })
}
