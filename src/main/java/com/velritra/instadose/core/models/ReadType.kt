/*
 * Names the two kinds of read: calendar and mobile.
 */
package com.velritra.instadose.core.models

enum class ReadType {
    CALENDAR,
    MOBILE
}
