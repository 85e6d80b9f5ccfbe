/*
 * Pairs a badge with a reader status that can be changed in place.
 */
package com.velritra.instadose.signin

import com.velritra.instadose.blesupport.Badge

internal data class BadgeReaderStatusPoolItem(val badge: Badge, var status: BadgeReaderStatus)
