package dev.app.spring.config

import dev.app.provider.ConfigSource
import org.springframework.core.env.ConfigurableEnvironment

class SpringSourceConfig(private val environment: ConfigurableEnvironment) : ConfigSource {
  override fun <T> getProperty(key: String, type: Class<T>) = environment.getProperty(key, type)
}
