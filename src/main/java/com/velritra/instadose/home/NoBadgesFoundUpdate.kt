package com.velritra.instadose.home

import kotlinx.coroutines.CoroutineScope

/**
 * A KotlinX coroutine to notify the screen that no badges were found.
 */
class NoBadgesFoundUpdate(private val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The flag is set before the searching view is hidden, so the flag is already true once the
    // view is gone.
    activity.didEncounterNoBadgesFound = true
    activity.hideHomeBadgeSearchingView()
  }
}
