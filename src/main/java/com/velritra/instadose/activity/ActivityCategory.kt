/*
 * Kinds of activity item: a reminder, an abnormal alert or a normal alert.
 */
package com.velritra.instadose.activity

enum class ActivityCategory {
    REMINDER, ABNORMAL_ALERT, NORMAL_ALERT
}
