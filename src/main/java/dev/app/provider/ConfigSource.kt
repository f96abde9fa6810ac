package dev.app.provider

interface ConfigSource {
  fun <T> getProperty(key: String, type: Class<T>): T?
}
