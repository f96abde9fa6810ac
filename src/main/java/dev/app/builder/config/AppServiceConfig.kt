package dev.app.builder.config

class AppServiceConfig {
  val environment: String = System.getProperty("env", "")
}
