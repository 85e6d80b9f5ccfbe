package com.velritra.instadose.insights

import com.velritra.instadose.core.models.Achievement
import com.velritra.instadose.ui.CircleGraphTileItem
import com.velritra.instadose.ui.CubicLineChartTileItem
import com.velritra.instadose.ui.DoseInformationTileItem
import com.velritra.instadose.ui.TimerScheduleTileItem
import com.velritra.instadose.ui.WelcomePanelTileItem

/**
 * This class represents the wearer display information
 */
data class WearerDisplayItem(
        val currentDoseValueItem: CircleGraphTileItem,
        val welcomePanelTileItem: WelcomePanelTileItem,
        val achievementItems: List<Achievement>,
        val accountLocationDosePerMonthItem: CubicLineChartTileItem,
        val safetyEducationItem: TimerScheduleTileItem,
        val lastBadgeReadItem: DoseInformationTileItem,
        val isAchievementShown: Boolean = false,
        val isSafetyEducationShown: Boolean = false,
        var isNotificationShown: Boolean = false,
        val isMonthlyDoseChartShown: Boolean = false,
        val insightInformation: String = ""
)
