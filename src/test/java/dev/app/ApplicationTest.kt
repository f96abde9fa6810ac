/*
 * Starts the full application on a random port with app.name and app.db.port set. It then checks
 * HTTP endpoints through WebTestClient, nested interface binding through ConfigProvider, and the
 * mapping of validation errors to a 400 response.
 */
package dev.app

import dev.app.provider.ConfigProvider
import dev.app.spring.validation.ResponseErrorValidation
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.web.reactive.server.WebTestClient
import org.springframework.validation.MapBindingResult

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = ["app.name=c", "app.db.port=5"])
class ApplicationTest @Autowired constructor(
  val client: WebTestClient, val provider: ConfigProvider, val validation: ResponseErrorValidation
) {
  /**
   * The nested interfaces mirror the app.* test properties, so App.db().port() should resolve to
   * app.db.port.
   */
  interface Db { fun port(): Int }
  interface App { fun name(): String; fun db(): Db }

  /**
   * Reads the response body as a string, and the !! fails the test when the body is empty.
   */
  fun get(uri: String) = client.get().uri(uri).exchange().expectBody(String::class.java).returnResult().responseBody!!

  @Test fun status() = assert(get("/status") == "ok")
  @Test fun version() = assert(get("/version") == "1.0.0")
  @Test fun head() { client.head().uri("/").exchange().expectStatus().isOk }
  @Test fun logLevel() = assert("x=DEBUG" in get("/log/x/level/DEBUG"))
  @Test fun staticFile() = assert("app" in get("/index.html"))

  @Test fun bindsNested() = provider.bind("app", App::class.java).let {
    assert(it.name() == "c")
    assert(it.db().port() == 5)
    // Checks that the proxy equals itself, hashes consistently inside a set, and prints as the
    // interface name.
    assert(it == it && it in hashSetOf(it) && "$it" == App::class.java.name)
  }

  @Test fun validation() {
    val result = MapBindingResult(mapOf<Any, Any>(), "o")
    assert(validation.mapResponseError(result) == null)
    // Adds one global error and one field error on f, so the expected body lists the field error
    // under both its code and its field name.
    result.reject("a", "b")
    result.rejectValue("f", "c", "d")
    validation.mapResponseError(result)!!.let {
      assert(it.statusCode.value() == 400)
      assert(it.body == mapOf("a" to "b", "c" to "d", "f" to "d"))
    }
  }
}
