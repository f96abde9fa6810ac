package dev.app

import dev.app.provider.ConfigProvider
import dev.app.spring.validation.ResponseErrorValidation
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.web.reactive.server.WebTestClient
import org.springframework.validation.MapBindingResult

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = ["a.b=c", "a.d.e=5"])
class ApplicationTest @Autowired constructor(
  val client: WebTestClient, val provider: ConfigProvider, val validation: ResponseErrorValidation
) {
  interface D { fun e(): Int }
  interface A { fun b(): String; fun d(): D }

  fun get(uri: String) = client.get().uri(uri).exchange().expectBody(String::class.java).returnResult().responseBody!!

  @Test fun status() = assertEquals("ok", get("/status"))
  @Test fun version() = assertEquals("1.0.0", get("/version"))
  @Test fun head() { client.head().uri("/").exchange().expectStatus().isOk }
  @Test fun logLevel() = assert("x=DEBUG" in get("/log/x/level/DEBUG"))
  @Test fun staticFile() = assert("app" in get("/index.html"))

  @Test
  fun bindsNested() = provider.bind("a", A::class.java).let {
    assertEquals("c", it.b())
    assertEquals(5, it.d().e())
  }

  @Test
  fun validation() {
    val result = MapBindingResult(HashMap<String, Any>(), "o")
    assert(validation.mapResponseError(result) == null)
    result.reject("a", "b")
    result.rejectValue("f", "c", "d")
    validation.mapResponseError(result)!!.let {
      assertEquals(400, it.statusCode.value())
      assertEquals(mapOf("a" to "b", "c" to "d", "f" to "d"), it.body)
    }
  }
}
