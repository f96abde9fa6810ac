/*
 * Turns an interface into a configuration view: bind returns a proxy that maps each method call to
 * a dotted key, so prefix "app" with db() gives "app.db". The first strategy that accepts a method
 * binds it as a nested proxy. Any other method reads a Spring property, with the environment name
 * in front when one is set, so "dev" makes "app.db.port" into "dev.app.db.port".
 */
package dev.app.provider

import dev.app.provider.strategy.NestedCustomTypeBindStrategy
import dev.app.spring.config.SpringSourceConfig
import java.lang.reflect.Proxy

class ConfigProvider(
  private val source: SpringSourceConfig,
  private val strategies: List<NestedCustomTypeBindStrategy>,
  private val environment: String
) {
  fun <T> bind(prefix: String, type: Class<T>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
      val key = if (prefix.isEmpty()) method.name else "$prefix.${method.name}"
      // equals, hashCode and toString are answered here, by identity and by the interface name.
      if (method.declaringClass == Any::class.java) when (method.name) {
        "equals" -> proxy === args[0]
        "hashCode" -> System.identityHashCode(proxy)
        else -> type.name
      } else strategies.firstOrNull { it.canApply(method) }?.apply(method, key, this)
        ?: source.getProperty(if (environment.isEmpty()) key else "$environment.$key", method.returnType)
    })
}
