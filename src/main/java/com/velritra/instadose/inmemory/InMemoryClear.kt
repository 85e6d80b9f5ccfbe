package com.velritra.instadose.inmemory

import com.velritra.instadose.account.clearAccountInMemoryData
import com.velritra.instadose.activity.clearActivityInMemoryData
import com.velritra.instadose.alara.clearAlaraInMemoryData
import com.velritra.instadose.badgeinfo.clearBadgeInfoInMemoryData
import com.velritra.instadose.profile.clearProfileInMemoryData
import com.velritra.instadose.readhistory.clearReadHistoryInMemoryData
import com.velritra.instadose.reports.clearReportsInMemoryData

/**
 * Clear all profile, read history, badge info, account, ALARA,
 * activity and reports in memory data.
 */
fun clearAllInMemoryData() {
    // Perform in-memory data clearing operations
    clearProfileInMemoryData()
    clearReadHistoryInMemoryData()
    clearBadgeInfoInMemoryData()

    // Each clear runs in turn with no error handling, so an exception from one stops every clear
    // listed after it.
    clearAccountInMemoryData()
    clearAlaraInMemoryData()
    clearActivityInMemoryData()
    clearReportsInMemoryData()
}
