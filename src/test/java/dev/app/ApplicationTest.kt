package dev.app

import dev.app.provider.ConfigProvider
import dev.app.spring.validation.ResponseErrorValidation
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

  @Test fun status() = assert(get("/status") == "ok")
  @Test fun version() = assert(get("/version") == "1.0.0")
  @Test fun head() { client.head().uri("/").exchange().expectStatus().isOk }
  @Test fun logLevel() = assert("x=DEBUG" in get("/log/x/level/DEBUG"))
  @Test fun staticFile() = assert("app" in get("/index.html"))

  @Test fun bindsNested() = provider.bind("a", A::class.java).let {
    assert(it.b() == "c")
    assert(it.d().e() == 5)
    assert(it == it && it in hashSetOf(it) && "$it" == A::class.java.name)
  }

  @Test fun validation() {
    val result = MapBindingResult(mapOf<Any, Any>(), "o")
    assert(validation.mapResponseError(result) == null)
    result.reject("a", "b")
    result.rejectValue("f", "c", "d")
    validation.mapResponseError(result)!!.let {
      assert(it.statusCode.value() == 400)
      assert(it.body == mapOf("a" to "b", "c" to "d", "f" to "d"))
    }
  }
}
