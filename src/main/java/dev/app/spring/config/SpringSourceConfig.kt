/*
 * Reads a property from the Spring environment converted to the requested type, or null when it is
 * absent.
 */
package dev.app.spring.config

import org.springframework.core.env.ConfigurableEnvironment

class SpringSourceConfig(private val environment: ConfigurableEnvironment) {
  fun <T> getProperty(key: String, type: Class<T>) = environment.getProperty(key, type)
}
