/*
 * Calls getData and returns its Result<String> unchanged.
 */
package com.velritra.instadose.signin

import com.velritra.instadose.core.models.Result

suspend fun changeStateWithData() : Result<String> {
  return getData()
}
