/*
 * Supplies two Spring beans that both read the injected Spring environment. The first is a
 * ConfigProvider that uses that environment as its config source. The second is a reactive router
 * with a status check, a version lookup, a root HEAD probe, a runtime log-level switch and static
 * file serving.
 */
package dev.app.spring.config

import dev.app.builder.config.AbstractAppConfig
import dev.app.builder.config.AppServiceConfig
import dev.app.provider.ConfigProvider
import dev.app.provider.builder.ConfigProviderBuilder
import dev.app.provider.strategy.NestedCustomTypeBindStrategy
import org.apache.logging.log4j.Level
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.core.LoggerContext
import org.apache.logging.log4j.core.config.Configurator
import org.springframework.context.annotation.Bean
import org.springframework.core.ParameterizedTypeReference
import org.springframework.core.env.ConfigurableEnvironment
import org.springframework.core.io.ClassPathResource
import org.springframework.web.reactive.function.server.RouterFunction
import org.springframework.web.reactive.function.server.ServerResponse
import org.springframework.web.reactive.function.server.router
import reactor.core.publisher.Flux
import reactor.core.publisher.Mono

open class DefaultSpringConfig(private val environment : ConfigurableEnvironment)
  : AbstractAppConfig(AppServiceConfig()) {

  @Bean
  fun configurationProvider(): ConfigProvider =
    ConfigProviderBuilder()
      .withConfigSource(SpringSourceConfig(environment))
      .withBindStrategy(NestedCustomTypeBindStrategy("dev.app"))
      .withEnvironment(chooseEnvironment())
      .build()

  @Bean
  open fun defaultRoutes(): RouterFunction<ServerResponse> =
    router {
      GET("/status") { mono("ok") }
      GET("/version") {
        // A missing "version" property becomes an empty body instead of null, so the endpoint
        // still answers 200 OK.
        mono(environment.getProperty("version") ?: "")
      }
      HEAD("/") {
        mono("ok")
      }
      // Sets the level of the named logger and answers with all configured loggers
      GET("/log/{loggerName}/level/{level}" ) {
        val loggerName = it.pathVariable("loggerName")
        val level = it.pathVariable("level")
        // Level.valueOf upper-cases the name, so "debug" works, but a name that is no level throws
        // before any level changes.
        Configurator.setLevel(loggerName, Level.valueOf(level))
        // Passing false returns the current context, and the cast to the core LoggerContext
        // exposes its configured loggers.
        val ctx = LogManager.getContext(false) as LoggerContext
        ServerResponse.ok().body(
          Mono.fromCallable{ ctx.configuration.loggers.entries.joinToString(transform = LoggerLevelFormat)},
          object : ParameterizedTypeReference<String>() {})
      }
      // This catch-all serves files from classpath static/ and is declared last, so the routes
      // above are checked first.
      resources("/**", ClassPathResource("static/"))
    }

  private fun mono(body: String) : Mono<ServerResponse> =
    ServerResponse.ok().body(Flux.just(body), object : ParameterizedTypeReference<String>() {})
}
