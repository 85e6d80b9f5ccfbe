/*
 * Enumerates three required-action states: none, must change password, or locked out.
 */
package com.velritra.instadose.core.models

enum class RequiredAction {
    NONE,
    MUST_CHANGE_PASSWORD,
    LOCKED_OUT
}
