/*
 * Shows the details of one dose reading. It first renders any dose values passed in with the
 * launching intent, then always fetches the full report for that reading in the background.
 * `onCreate` reads the intent extras and binds the views, then either shows the passed values at
 * once or shows the shimmer. `fetchData` replaces `item` with the report's values on success, or
 * shows the reload tile on failure. Tapping reload hides that tile, restarts the shimmer and
 * fetches again.
 */
package com.velritra.instadose.readhistory

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.velritra.instadose.apiclient.soap.report.UserDoseDetailReportQuery
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.ui.ReadHistoryContentTileItem
import io.supercharge.shimmerlayout.ShimmerLayout
import com.velritra.instadose.ui.R as UiR

class ReadHistoryDetailActivity : AppCompatActivity() {
    /**
     * Starts as the intent's parcelable extra, or a default-constructed item when the extra is
     * missing. Each successful fetch replaces it, and `setupContentFor` always renders from it.
     */
    private lateinit var item: ReadHistoryContentTileItem
    private lateinit var valueTextView: TextView
    private lateinit var deepValueTextView: TextView
    private lateinit var shallowValueTextView: TextView
    private lateinit var eyeValueTextView: TextView
    private lateinit var readHistoryDetailTile: View
    private lateinit var dateTextView: TextView
    private lateinit var readTypeTextView: TextView

    private lateinit var reloadTile: View
    private lateinit var shimmerLayout: ShimmerLayout

    /**
     * Read from the intent and defaulting to false. When true, the fetched title is "Calendar
     * read" or "Manual read"; otherwise it is the report's first and last name joined by a space.
     */
    private var shouldDisplayReadType: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_history_detail)
        // API 33 and later use the typed `getParcelableExtra`, and older releases use the
        // deprecated form. Either one yields null for a missing extra, which the elvis fallback
        // turns into a fresh item.
        item = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "com.velritra.instadose.readhistory.CONTENT_TILE_ITEM_BUNDLE_EXTRA",
                ReadHistoryContentTileItem::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ReadHistoryContentTileItem>("com.velritra.instadose.readhistory.CONTENT_TILE_ITEM_BUNDLE_EXTRA")
        } ?: ReadHistoryContentTileItem()
        shouldDisplayReadType = intent.getBooleanExtra("com.velritra.instadose.readhistory.SHOULD_DISPLAY_READ_TYPE_BUNDLE_EXTRA", false)

        val backableTopBar = findViewById<ConstraintLayout>(R.id.backableTopBar)
        val backButton = backableTopBar.findViewById<Button>(UiR.id.backButton)
        val backableTopBarTitleTextView = backableTopBar.findViewById<TextView>(UiR.id.titleTextView)
        reloadTile = findViewById(R.id.reloadTile)
        // This tile is only made visible by `handleOnFailedToFetchData`, so this button is
        // reachable only after a failed fetch.
        reloadTile.findViewById<Button>(UiR.id.tapToReloadButton).apply {
            setOnClickListener {
                reloadData()
            }
        }
        shimmerLayout = findViewById(R.id.shimmerLayout)
        readHistoryDetailTile = findViewById(R.id.readHistoryDetailTile)
        readTypeTextView = readHistoryDetailTile.findViewById(R.id.readTypeTextView)
        dateTextView = readHistoryDetailTile.findViewById(R.id.dateTextView)
        valueTextView = readHistoryDetailTile.findViewById(R.id.valueTextView)
        deepValueTextView = readHistoryDetailTile.findViewById(R.id.deepValueTextView)
        shallowValueTextView = readHistoryDetailTile.findViewById(R.id.shallowValueTextView)
        eyeValueTextView = readHistoryDetailTile.findViewById(R.id.eyeValueTextView)

        setAutoSizeTextWith(valueTextView)
        setAutoSizeTextWith(deepValueTextView)
        setAutoSizeTextWith(shallowValueTextView)
        setAutoSizeTextWith(eyeValueTextView)

        backableTopBarTitleTextView.text = getString(R.string.read_history_text)
        backButton.setOnClickListener {
            finish()
        }

        // When all three dose texts were passed in, they are shown right away and the fetch then
        // refreshes them. If any one is empty, the shimmer covers the screen until the fetch ends.
        // Both paths fetch.
        if (item.deepDoseValueText.isNotEmpty() && item.shallowDoseValueText.isNotEmpty() && item.eyeDoseValueText.isNotEmpty()) {
            setupContentFor(item)
            fetchData()
        } else {
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmerAnimation()
            fetchData()
        }
    }

    /**
     * Copies every display field of the given item into the detail tile's views. The main value is
     * coloured secondary when the reading is flagged abnormal and primary otherwise.
     */
    private fun setupContentFor(item: ReadHistoryContentTileItem) {
        readTypeTextView.text = item.titleText
        dateTextView.text = item.dateText
        valueTextView.text = item.valueText
        deepValueTextView.text = item.deepDoseValueText
        shallowValueTextView.text = item.shallowDoseValueText
        eyeValueTextView.text = item.eyeDoseValueText
        valueTextView.setTextColor(ContextCompat.getColor(this, if (item.isValueAbnormal) UiR.color.secondary else UiR.color.primary))
    }

    /**
     * Uniform auto-size with preset sizes uses the largest of 18, 16, 14, 12, 10 or 8 sp that fits
     * the view. Long dose strings therefore shrink instead of being cut off.
     */
    private fun setAutoSizeTextWith(textView: TextView) {
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(textView, intArrayOf(18, 16, 14, 12, 10, 8), TypedValue.COMPLEX_UNIT_SP)
    }

    /**
     * `backgroundThenMain` runs the query block off the main thread, then passes its `Err`/`Okay`
     * result to the trailing lambda, which touches the views.
     */
    private fun fetchData() {
        backgroundThenMain(
            {
                // An empty reading id is sent as "0" rather than as an empty string.
                val id = if (item.id.isEmpty()) "0" else item.id
                UserDoseDetailReportQuery(readingID = id).getUserDoseDetailReport()
            }
        ) { result ->
            when (result) {
                is Err -> handleOnFailedToFetchData()
                is Okay -> {
                    // This pattern gives a date with a 12-hour clock without a leading zero and an
                    // AM/PM marker. A date that `toDateString` cannot format becomes an empty
                    // string below.
                    val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
                    val titleText = if (shouldDisplayReadType) {
                        if (item.isCalendarRead) "Calendar read" else "Manual read"
                    } else {
                        "${result.data.userFirstName} ${result.data.userLastName}"
                    }
                    // Replacing item keeps later renders and reloads in step with the latest
                    // report. isValueAbnormal is kept from the passed item, so an abnormal reading
                    // still shows in the secondary colour.
                    item = item.copy(
                        dateText = dateFormatter.toDateString(result.data.exposureDateLocal) ?: "",
                        titleText = titleText,
                        valueText = "${result.data.doseDeep} ${result.data.doseUnitOfMeasure}",
                        eyeDoseValueText = result.data.doseEye,
                        shallowDoseValueText = result.data.doseShallow,
                        deepDoseValueText = result.data.doseDeep,
                        doseUnitOfMeasure = result.data.doseUnitOfMeasure
                    )
                    readHistoryDetailTile.visibility = View.VISIBLE
                    setupContentFor(item)
                }
            }
            // Runs after either branch, so the shimmer stops whether the fetch succeeded or
            // failed.
            shimmerLayout.visibility = View.GONE
            shimmerLayout.stopShimmerAnimation()
        }
    }

    /**
     * Hides the reload tile and restarts the shimmer before fetching, so the screen shows loading
     * rather than the old error state.
     */
    private fun reloadData() {
        reloadTile.visibility = View.GONE
        shimmerLayout.visibility = View.VISIBLE
        shimmerLayout.startShimmerAnimation()
        fetchData()
    }

    /**
     * Only swaps the tiles. The shimmer is stopped by `fetchData`'s callback right after this
     * returns.
     */
    private fun handleOnFailedToFetchData() {
        reloadTile.visibility = View.VISIBLE
        readHistoryDetailTile.visibility = View.GONE
    }
}
