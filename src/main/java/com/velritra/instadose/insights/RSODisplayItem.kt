package com.velritra.instadose.insights

import com.velritra.instadose.core.models.AlaraLevel
import com.velritra.instadose.ui.CircleGraphTileItem
import com.velritra.instadose.ui.CubicLineChartTileItem
import com.velritra.instadose.ui.PieCharTileItem
import com.velritra.instadose.ui.ReadFrequencyTileItem
import com.velritra.instadose.ui.TimerScheduleTileItem
import com.velritra.instadose.ui.WelcomePanelTileItem

/**
 * This class represents the insight display information
 */
data class RSODisplayItem(
        val currentDoseValueItem: CircleGraphTileItem,
        val welcomePanelTileItem: WelcomePanelTileItem,
        val accountLocationDosePerMonthItem: CubicLineChartTileItem,
        val wearerMonthlyDoseItem: PieCharTileItem,
        val nextCalendarReadItem: TimerScheduleTileItem,
        val readFrequencyTileItem: ReadFrequencyTileItem,
        val alaraLevels: List<AlaraLevel>,
        val isAlaraLevelShown: Boolean = false,
        var isNotificationShown: Boolean = false,
        val isMonthlyDoseChartShown: Boolean = false,
        val insightInformation: String = ""
)
