/*
 * Shows the details of one read-history entry. It takes a ReadHistoryContentTileItem from the
 * fragment arguments and draws that cached item right away. It then hands a
 * UserDoseDetailReportQuery to backgroundThenMain, and the result handler builds a new copy of the
 * item and draws it again. The field item is the state shared by every step: onCreate must fill it
 * before onViewCreated reads it, and all view fields must be bound before setupContentFor or
 * fetchData touch them. A shimmer placeholder covers loading, and a reload tile replaces the
 * content when a fetch fails and the item is incomplete.
 */
package com.velritra.instadose.readhistory

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.velritra.instadose.apiclient.soap.report.UserDoseDetailReportQuery
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserDoseDetailReport
import com.velritra.instadose.readhistory.R
import com.velritra.instadose.ui.ReadHistoryContentTileItem
import com.velritra.instadose.ui.R as UiR
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlin.jvm.JvmStatic

class ReadHistoryDetailFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(
            item: ReadHistoryContentTileItem,
            shouldDisplayReadType: Boolean = false,
            @IdRes containerId: Int,
            shouldShowPlaceholder: Boolean = false
        ): ReadHistoryDetailFragment {
            // Every value goes into the arguments Bundle, not into fields, because the system can
            // recreate the fragment through its no-argument constructor and hand back only the
            // arguments. containerId has no default but follows a defaulted parameter, so callers
            // that skip shouldDisplayReadType must pass it by name.
            return ReadHistoryDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.velritra.instadose.readhistory.CONTENT_TILE_ITEM_BUNDLE_EXTRA", item)
                    putBoolean("com.velritra.instadose.readhistory.SHOULD_DISPLAY_READ_TYPE_BUNDLE_EXTRA", shouldDisplayReadType)
                    putInt("com.velritra.instadose.readhistory.READ_HISTORY_CHILD_FRAGMENT_CONTAINER_ID", containerId)
                    putBoolean("com.velritra.instadose.readhistory.READ_HISTORY_SHOULD_SHOW_PLACEHOLDER_VIEW_BUNDLE_EXTRA", shouldShowPlaceholder)
                }
            }
        }
    }

    // region: Initialization
    private lateinit var item: ReadHistoryContentTileItem
    private var shouldDisplayReadType: Boolean = false
    private var shouldShowPlaceholder: Boolean = false
    private var childFragmentContainerId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // item is lateinit, so the fragment needs arguments, normally from newInstance. Without
        // them, item is still unset when onViewCreated reads it and the access throws.
        arguments?.let { itt ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                item = itt.getParcelable("com.velritra.instadose.readhistory.CONTENT_TILE_ITEM_BUNDLE_EXTRA", ReadHistoryContentTileItem::class.java) ?: ReadHistoryContentTileItem()
            } else {
                @Suppress("DEPRECATION")
                item = itt.getParcelable("com.velritra.instadose.readhistory.CONTENT_TILE_ITEM_BUNDLE_EXTRA") ?: ReadHistoryContentTileItem()
            }

            shouldDisplayReadType = itt.getBoolean("com.velritra.instadose.readhistory.SHOULD_DISPLAY_READ_TYPE_BUNDLE_EXTRA", false)
            // Bundle.getInt returns 0 when the key is absent, so this field is never null once
            // arguments exist.
            childFragmentContainerId = itt.getInt("com.velritra.instadose.readhistory.READ_HISTORY_CHILD_FRAGMENT_CONTAINER_ID")
            shouldShowPlaceholder = itt.getBoolean("com.velritra.instadose.readhistory.READ_HISTORY_SHOULD_SHOW_PLACEHOLDER_VIEW_BUNDLE_EXTRA", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_read_history_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backableTopBar = view.findViewById<ConstraintLayout>(R.id.backableTopBar)
        val backButton = backableTopBar.findViewById<Button>(UiR.id.backButton)
        val titleTextView = backableTopBar.findViewById<TextView>(UiR.id.titleTextView)

        // The reload tile's button is the only way to retry after a failed fetch.
        reloadTile = view.findViewById(R.id.reloadTile)
        reloadTile.findViewById<Button>(UiR.id.tapToReloadButton).setOnClickListener {
            reloadData()
        }

        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        readHistoryDetailTile = view.findViewById(R.id.readHistoryDetailTile)
        readTypeTextView = readHistoryDetailTile.findViewById(R.id.readTypeTextView)
        dateTextView = readHistoryDetailTile.findViewById(R.id.dateTextView)
        valueTextView = readHistoryDetailTile.findViewById(R.id.valueTextView)
        deepValueTextView = readHistoryDetailTile.findViewById(R.id.deepValueTextView)
        shallowValueTextView = readHistoryDetailTile.findViewById(R.id.shallowValueTextView)
        eyeValueTextView = readHistoryDetailTile.findViewById(R.id.eyeValueTextView)

        // The preset sizes from 18 down to 8 sp let long dose values shrink to fit instead of
        // being cut off.
        setAutoSizeTextWith(deepValueTextView)
        setAutoSizeTextWith(shallowValueTextView)
        setAutoSizeTextWith(eyeValueTextView)

        titleTextView.text = getString(R.string.read_history_text)

        backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The cached values from the list tile appear at once, before the network result arrives.
        setupContentFor(item)

        // The shimmer replaces the tile when a placeholder is asked for or every text field of the
        // item is empty. INVISIBLE, unlike GONE, keeps the tile's space in the layout.
        if (shouldShowPlaceholder || hasNothingToDisplay()) {
            readHistoryDetailTile.visibility = View.INVISIBLE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmerAnimation()
        }

        // The fetch runs even when the cached item is already complete, so the shown values get
        // refreshed.
        fetchData()
    }

    private fun setAutoSizeTextWith(textView: TextView) {
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
            textView, intArrayOf(18, 16, 14, 12, 10, 8), TypedValue.COMPLEX_UNIT_SP
        )
    }
    // endregion: Initialization

    // region: UI
    private lateinit var readTypeTextView: TextView
    private lateinit var dateTextView: TextView
    private lateinit var valueTextView: TextView
    private lateinit var deepValueTextView: TextView
    private lateinit var shallowValueTextView: TextView
    private lateinit var eyeValueTextView: TextView
    private lateinit var shimmerLayout: ShimmerLayout
    private lateinit var reloadTile: View
    private lateinit var readHistoryDetailTile: View

    /**
     * The detail tile keeps whatever visibility the last failure gave it. Only a successful fetch
     * makes it visible again.
     */
    private fun reloadData() {
        reloadTile.visibility = View.GONE
        shimmerLayout.visibility = View.VISIBLE
        shimmerLayout.startShimmerAnimation()
        fetchData()
    }

    private fun handleOnFailedToFetchData() {
        // Keep showing the current item if it is complete; otherwise offer a reload.
        val hasValidItem = hasValidDisplayItem()
        reloadTile.visibility = if (hasValidItem) { View.GONE } else { View.VISIBLE }
        // Example: a cached item with a title and value but an empty date is not valid. The reload
        // tile shows and the detail tile is removed.
        readHistoryDetailTile.visibility = if (hasValidDisplayItem()) { View.VISIBLE } else { View.GONE }
    }

    private fun fetchData() {
        backgroundThenMain({
            // An empty id becomes "0", so the query always gets a non-empty readingID.
            val id = item.id.ifEmpty { "0" }
            val userDoseDetailReportQuery = UserDoseDetailReportQuery(
                readingID = id
            )
            userDoseDetailReportQuery.getUserDoseDetailReport()
        }, { result ->
            when (result) {
                is Err -> {
                    handleOnFailedToFetchData()
                }
                is Okay -> {
                    // The pattern gives a 12-hour clock with an AM/PM marker and no leading zero
                    // on the hour.
                    val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
                    val userDoseDetailReport = result.data

                    // The label is the read type when asked for, otherwise the user's names. Empty
                    // name parts are dropped, so a missing last name leaves just the first name
                    // with no trailing space.
                    val text = if (shouldDisplayReadType) {
                        if (item.isCalendarRead) {
                            "Calendar read"
                        } else {
                            "Manual read"
                        }
                    } else {
                        listOf(userDoseDetailReport.userFirstName, userDoseDetailReport.userLastName)
                            .filter { it.isNotEmpty() }
                            .joinToString(" ")
                    }

                    // Example: with no anomaly, doseDeep "12" and unit "mrem" give "12 mrem". With
                    // an anomaly, only the anomaly type is shown.
                    val value = if (userDoseDetailReport.hasAnomaly) {
                        userDoseDetailReport.anomalyType
                    } else {
                        "${userDoseDetailReport.doseDeep} ${userDoseDetailReport.doseUnitOfMeasure}"
                    }

                    // Example: "Manual read" and body region "Whole Body" give "Manual read -
                    // Whole Body". If either part is empty, the other stands alone with no
                    // separator.
                    val titleText = listOf(text, userDoseDetailReport.bodyRegion).filter { it.isNotEmpty() }.joinToString(" - ")
                    // The fetched report replaces every field below except the title. The cached
                    // title is kept unless it is empty and the report has a body region. A null
                    // formatted date becomes "". isValueAbnormal is also set when only anomalyType
                    // is filled, and then the deep dose is shown in the abnormal color.
                    item = item.copy(
                        dateText = dateFormatter.toDateString(
                            userDoseDetailReport.exposureDateLocal
                        ) ?: "",
                        titleText = if (item.titleText.isEmpty() && userDoseDetailReport.bodyRegion.isNotEmpty()) { titleText } else { item.titleText },
                        valueText = value,
                        eyeDoseValueText = userDoseDetailReport.doseEye,
                        shallowDoseValueText = userDoseDetailReport.doseShallow,
                        deepDoseValueText = userDoseDetailReport.doseDeep,
                        doseUnitOfMeasure = userDoseDetailReport.doseUnitOfMeasure,
                        isValueAbnormal = userDoseDetailReport.hasAnomaly || userDoseDetailReport.anomalyType.isNotEmpty()
                    )
                    // The tile may still be INVISIBLE from the placeholder or GONE from an earlier
                    // failure, so it is shown again here.
                    readHistoryDetailTile.visibility = View.VISIBLE
                    setupContentFor(item)
                }
            }
            // The shimmer is hidden after both success and failure.
            shimmerLayout.visibility = View.GONE
            shimmerLayout.stopShimmerAnimation()
        })
    }

    /**
     * The parameter shadows the field of the same name, so this method draws only the item it is
     * given.
     */
    private fun setupContentFor(item: ReadHistoryContentTileItem) {
        readTypeTextView.text = item.titleText
        dateTextView.text = item.dateText
        valueTextView.text = item.valueText
        deepValueTextView.text = item.deepDoseValueText
        shallowValueTextView.text = item.shallowDoseValueText
        eyeValueTextView.text = item.eyeDoseValueText

        // If the fragment is no longer attached, the texts are still set but the value color stays
        // as it was.
        val ctx: Context = this.context ?: return
        // Abnormal values use the secondary color and normal values use the primary color.
        if (item.isValueAbnormal) { valueTextView.setTextColor(
            ContextCompat.getColor(ctx,
            UiR.color.secondary)
        ) } else { valueTextView.setTextColor(
            ContextCompat.getColor(ctx, UiR.color.primary)
        ) }
    }

    /**
     * Date, title and value must all be non-empty for the item to stay on screen after a failed
     * fetch.
     */
    private fun hasValidDisplayItem(): Boolean {
        return item.dateText.isNotEmpty() && item.titleText.isNotEmpty() && item.valueText.isNotEmpty()
    }

    /**
     * All six text fields must be empty. An item holding only a deep dose is neither empty nor
     * valid: it gets no placeholder, but a failed fetch still hides it.
     */
    private fun hasNothingToDisplay(): Boolean {
        return item.dateText.isEmpty() && item.titleText.isEmpty() && item.valueText.isEmpty() && item.deepDoseValueText.isEmpty() && item.eyeDoseValueText.isEmpty() && item.shallowDoseValueText.isEmpty()
    }
    // endregion: UI
}
