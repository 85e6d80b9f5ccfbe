/*
 * Enumerates internal failure kinds, from null responses and empty tokens to invalid users.
 */
package com.velritra.instadose.core.errors

enum class InternalError {
  NULL_RESPONSE,
  NULL_RESPONSE_CODE,
  EMPTY_TOKEN,
  CURRENTLY_REQUESTING,
  NULL_DECODER,
  INCOMPATIBLE_PRIMITIVE_TYPE,
  USER_NOT_VALID
}
