/*
 * A failed Result that wraps an IError.
 */
package com.velritra.instadose.core.models

data class Err(
    val error: IError
) : Result<Nothing>() {
    init {
        // The message is logged at construction, only when logError is non-null.
        logError?.invoke(error.message)
    }
}
