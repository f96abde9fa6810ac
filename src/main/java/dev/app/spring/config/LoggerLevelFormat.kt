/*
 * Renders a logger map entry as name=level, for example x=DEBUG.
 */
package dev.app.spring.config

import org.apache.logging.log4j.core.config.LoggerConfig

object LoggerLevelFormat : (Map.Entry<String, LoggerConfig>) -> CharSequence {
  override fun invoke(entry: Map.Entry<String, LoggerConfig>) = "${entry.key}=${entry.value.level}"
}
