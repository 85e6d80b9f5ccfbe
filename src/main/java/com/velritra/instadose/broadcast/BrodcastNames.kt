/*
 * Names the app-local broadcast actions as constants, so senders and receivers match on identical
 * strings.
 */
package com.velritra.instadose.broadcast

/**
 * Each value is the package path followed by the constant's own name.
 */
const val BROADCAST_MENU_LIST_DISAPPEARED = "com.velritra.instadose.broadcast.BROADCAST_MENU_LIST_DISAPPEARED"
const val BROADCAST_SHOW_MENU_LIST = "com.velritra.instadose.broadcast.BROADCAST_SHOW_MENU_LIST"
const val BROADCAST_SHOW_VERSION_UPDATE_REQUIRED = "com.velritra.instadose.broadcast.BROADCAST_SHOW_VERSION_UPDATE_REQUIRED"
const val BROADCAST_SHOW_BADGE_READER_FROM_OVERDUE_DEVICES_SCREEN = "com.velritra.instadose.broadcast.BROADCAST_SHOW_BADGE_READER_FROM_OVERDUE_DEVICES_SCREEN"
const val BROADCAST_DID_UPDATE_PASSWORD = "com.velritra.instadose.broadcast.BROADCAST_DID_UPDATE_PASSWORD"
