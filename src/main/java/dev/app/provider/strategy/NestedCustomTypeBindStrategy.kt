/*
 * Binds any method whose return type is in a package starting with namespace as a nested proxy
 * under that method's key.
 */
package dev.app.provider.strategy

import dev.app.provider.ConfigProvider
import java.lang.reflect.Method

class NestedCustomTypeBindStrategy(private val namespace: String) {
  fun canApply(method: Method) = method.returnType.packageName.startsWith(namespace)

  fun apply(method: Method, prefix: String, provider: ConfigProvider) = provider.bind(prefix, method.returnType)
}
