/*
 * Contract to clear a badge's process records, check whether another processor holds it, and test
 * timing.
 */
package com.brinovan.cleo.common

import java.time.Instant

interface BadgeProcessingChecker{
    fun removeAll(serialNumber: String): Int
    fun badgeIsCurrentlyProcessed(serialNumber: String): Exception?
    fun timeRestrictionIsEnabled(now: Instant, comparedInstant: Instant): Boolean
}
