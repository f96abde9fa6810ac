/*
 * Reads the "env" system property once per instance, or an empty string when it is unset.
 */
package dev.app.builder.config

class AppServiceConfig {
  val environment = System.getProperty("env", "")
}
