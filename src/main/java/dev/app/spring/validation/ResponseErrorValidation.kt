/*
 * Converts validation failures in a BindingResult into a 400 response whose body maps keys to
 * default messages, or returns null when there are no errors.
 */
package dev.app.spring.validation

import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.stereotype.Component
import org.springframework.util.CollectionUtils
import org.springframework.validation.BindingResult

@Component
class ResponseErrorValidation {
  fun mapResponseError(result: BindingResult): ResponseEntity<Any>? {
    if (result.hasErrors()) {
      val errorMap: MutableMap<String, String> = HashMap()
      if (!CollectionUtils.isEmpty(result.allErrors)) {
        for (error in result.allErrors) {
          // allErrors also holds field errors, so each one lands here under its code, and a later
          // error with the same code overwrites an earlier one.
          errorMap[error.code as String] = error.defaultMessage as String
        }
      }
      for (error in result.fieldErrors) {
        // Field errors are then added again under their field names.
        errorMap[error.field] = error.defaultMessage as String
      }
      return ResponseEntity(errorMap, HttpStatus.BAD_REQUEST)
    }
    return null
  }
}
