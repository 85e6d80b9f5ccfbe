// Stand-in for MPAndroidChart (not served): chart components as the ui chart tiles set them.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.utils.Utils

open class ComponentBase {
    var isEnabled = true
    var typeface: Typeface? = null
    var textColor = Color.BLACK
    /** Set in dp, kept in pixels. */
    var textSize = Utils.convertDpToPixel(10f)
        set(value) { field = Utils.convertDpToPixel(value) }
}

class Description : ComponentBase()

class Legend : ComponentBase() {
    /**
     * Each enum has one constant here. The library's enums also offer others, such as
     * RIGHT_TO_LEFT, HORIZONTAL, TOP and LEFT.
     */
    enum class LegendDirection { LEFT_TO_RIGHT }
    enum class LegendOrientation { VERTICAL }
    enum class LegendVerticalAlignment { CENTER }
    enum class LegendHorizontalAlignment { RIGHT }

    var direction = LegendDirection.LEFT_TO_RIGHT
    var orientation = LegendOrientation.VERTICAL
    var verticalAlignment = LegendVerticalAlignment.CENTER
    var horizontalAlignment = LegendHorizontalAlignment.RIGHT
    var isWordWrapEnabled = false
}

open class AxisBase : ComponentBase() {
    var gridColor = Color.GRAY
    var axisLineColor = Color.GRAY
    var axisMinimum: Float? = null
    var granularity = 1f
    var valueFormatter = IAxisValueFormatter { value, _ -> value.toString() }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { BOTTOM }

    var position = XAxisPosition.BOTTOM
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT }
}
