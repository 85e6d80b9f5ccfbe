/*
 * Inflates each tile layout with the app theme, binds it through its component, and checks what
 * the views show and which callbacks fire. It also checks the chart tiles' data, formatters and
 * layout, drawing them into a bitmap so that a failure while drawing fails the test.
 */
package com.velritra.instadose.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TileComponentsTest {

    /**
     * The themed context lets layouts resolve the app's theme attributes during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.InstadoseTheme1)

    /**
     * A throwaway parent supplies layout params, and attachToRoot false keeps the view unattached.
     */
    private fun inflate(layout: Int): View =
        LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listTilesBindTheirItems() {
        val simple = SimpleContentTileViewHolder(inflate(R.layout.simple_content_tile))
        // Only the title is checked; the other two item values are not asserted.
        SimpleContentTileComponent.bind(simple, SimpleContentTileItem("7", "About", "Ann"))
        assertEquals("About", simple.titleTextView?.text.toString())

        val report = ReportsContentTileViewHolder(inflate(R.layout.reports_content_tile))
        ReportsContentTileComponent.bind(report, ReportsContentTileItem("0", "2024-05-01", "Dose report"))
        assertEquals("Dose report", report.titleTextView?.text.toString())
        assertEquals("2024-05-01", report.dateTextView?.text.toString())

        val reminder = ReminderTileContentHolder(inflate(R.layout.reminder_tile))
        var clicked = ""
        // The click callback receives the item's fourth value.
        ReminderTileComponent.bind(reminder, ReminderTileItem("Reading overdue", "3 badges", "just now", "3 dosimeters")) {
            clicked = it
        }
        assertEquals("Reading overdue", reminder.titleTextView?.text.toString())
        assertEquals("3 badges", reminder.messageTextView?.text.toString())
        assertEquals("just now", reminder.dateTextView?.text.toString())
        // Tapping the name view fires the callback.
        reminder.nameTextView?.performClick()
        assertEquals("3 dosimeters", clicked)
    }

    @Test
    fun badgeAndOverviewTilesBindTheirItems() {
        val preview = inflate(R.layout.user_information_preview_tile)
        UserInformationPreviewTileComponent.setupWith(preview, UserInformationPreviewTileItem(null, "Ann's badge", "Instadose+"))
        assertEquals("Ann's badge", preview.text(R.id.titleTextView))
        assertEquals("Instadose+", preview.text(R.id.subtitleTextView))

        val details = inflate(R.layout.user_information_details_tile)
        UserInformationDetailsTileComponent.setupWith(details, UserInformationDetailsTileItem("Lab", "Wearer", "Group A", "Chest", "1234", "Blue"))
        assertEquals("Lab", details.text(R.id.locationValueTextView))
        assertEquals("Chest", details.text(R.id.bodyRegionValueTextView))
        assertEquals("Blue", details.text(R.id.badgeColorValueTextView))

        val timer = inflate(R.layout.timer_schedule_tile)
        // The first argument is null here; the title and end time are checked.
        TimerScheduleTileComponent.bind(timer, null, TimerScheduleTileItem("Safety Education", "Last Education", "Next Education", "2 days ago", "in 5 days", 40))
        assertEquals("Safety Education", timer.text(R.id.titleTextView))
        assertEquals("in 5 days", timer.text(R.id.endTimeTextView))

        val welcome = inflate(R.layout.panel_welcome_tile)
        var action = 0
        var info = 0
        // The first callback counts link taps and the second counts taps on the info image.
        WelcomePanelTileComponent.bind(welcome, WelcomePanelTileItem("Badges are due, Read it now.", "read it"), { action++ }, { info++ })
        val message = welcome.findViewById<TextView>(R.id.panelWelcomTileTextView)
        // single fails unless exactly one clickable span was added.
        val link = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single()
        // The span covers the phrase as it appears in the message, not the lower-case text given
        // to the item.
        assertEquals("Read it", message.text.subSequence((message.text as Spanned).getSpanStart(link), (message.text as Spanned).getSpanEnd(link)).toString())
        link.onClick(message)
        welcome.findViewById<View>(R.id.panelWelcomeTileImageView).performClick()
        assertEquals(1, action)
        // Each view fires only its own callback, exactly once.
        assertEquals(1, info)
        // Without the phrase the message stays plain text.
        assertFalse(highlightReadItPhraseWith(context, "Welcome back") {} is Spanned)
    }

    @Test
    fun chartTilesHoldAndDrawTheirData() {
        val pieTile = inflate(R.layout.pie_chart_tile)
        // The tiles get a fixed size before binding.
        pieTile.layoutParams = FrameLayout.LayoutParams(600, 400)
        PieChartTileComponent.bind(pieTile, PieCharTileItem("Wearer Monthly Dose", "5 wearers",
            listOf(PieCharTileData("< 10", 3f), PieCharTileData("> 10", 2f))))
        val pie = pieTile.findViewById<PieChart>(R.id.chart)
        // Both slices become entries.
        assertEquals(2, pie.data.entryCount)
        assertFalse(PieChartTileComponent.hasEmptyData(pieTile))

        val lineTile = inflate(R.layout.cubic_line_chart_tile)
        lineTile.layoutParams = FrameLayout.LayoutParams(600, 400)
        CubicLineChartTileComponent.bind(lineTile, CubicLineChartTileItem("Dose / Month", "[mrem]",
            listOf(CubicLineChartTileData("Jan", 1f), CubicLineChartTileData("Feb", 2.5f))))
        val line = lineTile.findViewById<CustomLineChartLineChart>(R.id.chart)
        assertEquals(2, line.lineData.entryCount)
        // The x-axis formatter maps index 1 to the second label.
        assertEquals("Feb", line.xAxis.valueFormatter.getFormattedValue(1f, line.xAxis))
        // Data values are shown with two decimals.
        assertEquals("2.50", line.lineData.dataSets[0].valueFormatter.getFormattedValue(2.5f, null, 0, null))

        // Both charts lay out and draw their data.
        for (chart in listOf(pie, line)) {
            // Each chart is measured exactly at 600×300 and laid out before drawing, so an
            // exception during drawing fails the test.
            chart.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
            chart.layout(0, 0, 600, 300)
            chart.draw(Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)))
        }
        // After layout the chart's content area has a positive width.
        assertTrue(line.viewPortHandler.contentRect.width() > 0f)
        // A small value keeps three decimals, while a whole value has none.
        assertEquals("0.004", formatChartDataValue(0.004))
        assertEquals("3", formatChartDataValue(3f))
    }
}
