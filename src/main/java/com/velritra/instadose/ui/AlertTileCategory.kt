/*
 * Alert kinds: NORMAL titles get the primary color, and ABNORMAL titles the secondary.
 */
package com.velritra.instadose.ui

enum class AlertTileCategory {
    NORMAL,
    ABNORMAL
}
