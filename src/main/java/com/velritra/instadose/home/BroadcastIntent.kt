package com.velritra.instadose.home

/**
 * Holds broadcast action names shared inside this module only.
 */
internal class BroadcastIntent {
    companion object {
        /**
         * This constant keeps track of whether or not the home interface is showing or not.
         */
        const val HOME_ACTIVE = "com.velritra.instadose.home.BROADCAST_INTENT_HOME_ACTIVE"
    }
}
