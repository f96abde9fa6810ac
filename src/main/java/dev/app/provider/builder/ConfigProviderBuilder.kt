/*
 * Collects a config source, bind strategies and an environment name fluently, and build passes
 * them to a new ConfigProvider. withConfigSource must be called before build because source is
 * lateinit. The environment stays empty unless set, which adds no prefix to keys.
 */
package dev.app.provider.builder

import dev.app.provider.ConfigProvider
import dev.app.provider.strategy.NestedCustomTypeBindStrategy
import dev.app.spring.config.SpringSourceConfig

class ConfigProviderBuilder {
  private lateinit var source: SpringSourceConfig
  private val strategies = mutableListOf<NestedCustomTypeBindStrategy>()
  private var environment = ""

  fun withConfigSource(source: SpringSourceConfig) = apply { this.source = source }
  fun withBindStrategy(strategy: NestedCustomTypeBindStrategy) = apply { strategies.add(strategy) }
  fun withEnvironment(environment: String) = apply { this.environment = environment }
  fun build() = ConfigProvider(source, strategies, environment)
}
