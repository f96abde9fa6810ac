/*
 * Gives subclasses the environment name held by the AppServiceConfig they are constructed with.
 */
package dev.app.builder.config

abstract class AbstractAppConfig(private val serviceConfig: AppServiceConfig) {
  fun chooseEnvironment() = serviceConfig.environment
}
