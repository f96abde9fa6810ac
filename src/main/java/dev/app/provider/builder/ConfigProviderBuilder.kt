package dev.app.provider.builder

import dev.app.provider.ConfigProvider
import dev.app.provider.ConfigSource
import dev.app.provider.strategy.NestedCustomTypeBindStrategy

class ConfigProviderBuilder {
  private lateinit var source: ConfigSource
  private val strategies = mutableListOf<NestedCustomTypeBindStrategy>()
  private var environment = ""

  fun withConfigSource(source: ConfigSource) = apply { this.source = source }
  fun withBindStrategy(strategy: NestedCustomTypeBindStrategy) = apply { strategies.add(strategy) }
  fun withEnvironment(environment: String) = apply { this.environment = environment }
  fun build() = ConfigProvider(source, strategies, environment)
}
