/*
 * Starts the Spring Boot application with DefaultSpringConfig imported alongside
 * auto-configuration, passing command-line arguments through to Spring.
 */
package dev.app

import dev.app.spring.config.DefaultSpringConfig
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import org.springframework.context.annotation.Import

@SpringBootApplication
@Import(DefaultSpringConfig::class)
open class Application

fun main(args: Array<String>) {
  runApplication<Application>(*args)
}
