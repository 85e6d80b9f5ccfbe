/*
 * ALL has a null intValue, while ASSIGNED and UNASSIGNED map to 1 and 2.
 */
package com.velritra.instadose.core.models

enum class Assignment (val intValue: Int? = null) {
    ALL,
    ASSIGNED(1),
    UNASSIGNED(2)
}
