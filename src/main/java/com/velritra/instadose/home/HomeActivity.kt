package com.velritra.instadose.home

// The broadcast events.
const val HOME_IS_RECREATED_BROADCAST = "com.velritra.instadose.home.HOME_ACTIVITY_RECREATED_BROADCAST"
