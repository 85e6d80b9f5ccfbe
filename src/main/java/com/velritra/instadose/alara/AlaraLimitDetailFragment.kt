package com.velritra.instadose.alara

import android.content.Context
import androidx.core.content.ContextCompat
import com.velritra.instadose.core.models.DateFormatter
import java.util.Date
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velritra.instadose.alara.AlaraLimitDose.DEEP
import com.velritra.instadose.alara.AlaraLimitDose.EYE
import com.velritra.instadose.alara.AlaraLimitDose.SHALLOW
import com.velritra.instadose.alara.AlaraLimitTime.QUARTER
import com.velritra.instadose.alara.AlaraLimitTime.YEAR
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * A null level means no limit was reached and falls back to the normal text colour.
 */
fun colorFor(alaraLimitLevel: AlaraLimitLevel?, context: Context): Int {
    return when (alaraLimitLevel) {
        AlaraLimitLevel.RED -> ContextCompat.getColor(context, com.velritra.instadose.ui.R.color.red_color)
        AlaraLimitLevel.YELLOW -> ContextCompat.getColor(context, com.velritra.instadose.ui.R.color.yellow_color)
        null -> ContextCompat.getColor(context, com.velritra.instadose.ui.R.color.text_color)
    }
}

/**
 * A null date, or one the formatter cannot render, leaves only the prefix text.
 */
fun doseReadingDateTextWith(date: Date?): String {
    val dateFormatter = DateFormatter("MM/dd/yyyy")
    return "Dose Reading from: ${dateFormatter.toDateString(date) ?: ""}"
}

fun doseUnitOfMeasureTextWith(unit: String): String {
    // An empty unit gives an empty string so no label shows.
    return if (unit.isEmpty()) "" else "Dose reported in $unit"
}

/**
 * The alara level limit detail fragment for
 * alara details about the specified limit.
 *
 * Use the [AlaraLimitDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class AlaraLimitDetailFragment : Fragment() {

    /* A reference to the user's id for which the
    alara level limit belongs. Read from the fragment arguments,
    which are set via newInstance(). Used to index these amounts in the
    in memory cache. */
    private var userId: String = ""

    // Will be populated with the placeholder view.
    private lateinit var placeholderView: ScrollView
    // Will be populated with the reload tile view.
    private lateinit var reloadTile: View
    // Will be populated with the assignee name text view.
    private lateinit var assigneeNameTextView: TextView
    // Will be populated with the dose reading begin date text view.
    private lateinit var doseReadingBeginDateTextView: TextView
    // Will be populated with the begin date deep text view.
    private lateinit var beginDateDeepTextView: TextView
    // Will be populated with the begin date shallow text view.
    private lateinit var beginDateShallowTextView: TextView
    // Will be populated with the begin date eye text view.
    private lateinit var beginDateEyeTextView: TextView
    // Will be populated with the deep month to date text view.
    private lateinit var deepMonthToDateTextView: TextView
    // Will be populated wit the shallow month to date text view.
    private lateinit var shallowMonthToDateTextView: TextView
    // Will be populated with the eye month to date text view.
    private lateinit var eyeMonthToDateTextView: TextView
    // Will be populated with the deep quarter to date text view.
    private lateinit var deepQuarterToDateTextView: TextView
    // Will be populated wit the shallow quarter to date text view.
    private lateinit var shallowQuarterToDateTextView: TextView
    // Will be populated with the eye quarter to date text view.
    private lateinit var eyeQuarterToDateTextView: TextView
    // Will be populated with the deep year to date text view.
    private lateinit var deepYearToDateTextView: TextView
    // Will be populated with the shallow year to date text view.
    private lateinit var shallowYearToDateTextView: TextView
    // Will be populated with the eye year to date text view.
    private lateinit var eyeYearToDateTextView: TextView
    // Will be populated with the deep lifetime to date text view.
    private lateinit var deepLifetimeToDateTextView: TextView
    // Will be populated with the shallow lifetime to date text view.
    private lateinit var shallowLifetimeToDateTextView: TextView
    // Will be populated with the eye lifetime to date text view.
    private lateinit var eyeLifetimeToDateTextView: TextView
    // Will be populated with the dose unit of measure text view.
    private lateinit var doseUnitOfMeasureTextView: TextView
    // Will be optionally populated with an incoming alara limit display item.
    private var displayItem: DisplayItem? = null
    // Will be optionally populated with the 'exceeded' alara limit level.
    private var level: AlaraLimitLevel? = null

    private var shimmerLayout1: ShimmerLayout? = null

    private var shimmerLayout2: ShimmerLayout? = null

    /**
     * See [Fragment.onCreate] for details about fragment life cycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing user id becomes an empty string. With an empty id, onDestroy skips writing
            // to the cache.
            userId = it.getString(ALARA_LEVEL_USER_ID_BUNDLE_EXTRA) ?: ""
            // The typed getParcelable overload exists only from API 33. Older releases use the
            // untyped call.
            displayItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    ALARA_LEVEL_LIMIT_DISPLAY_ITEM_BUNDLE_EXTRA,
                    DisplayItem::class.java
                )
            } else {
                it.getParcelable(ALARA_LEVEL_LIMIT_DISPLAY_ITEM_BUNDLE_EXTRA)
            }
            level = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ALARA_LIMIT_LEVEL_BUNDLE_EXTRA, AlaraLimitLevel::class.java)
            } else {
                // A missing value, or one of another type, becomes null through the safe cast,
                // which means there is no exceeded level.
                it.getSerializable(ALARA_LIMIT_LEVEL_BUNDLE_EXTRA) as? AlaraLimitLevel
            }
        }
    }

    /**
     * See [Fragment.onCreateView] for details about fragment life cycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_alara_limit_detail, container, false)
    }

    /**
     * See [Fragment.onViewCreated] for details about fragment life cycle. Responsible for
     * referencing and configuring views and children views contained in the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.findViewById<View>(R.id.reloadTile)).let {
            reloadTile = it
        }
        (view.findViewById<ScrollView>(R.id.placeholderView)).let {
            placeholderView = it
        }
        (view.findViewById<TextView>(R.id.assigneeNameTextView)).let {
            assigneeNameTextView = it
        }
        (view.findViewById<TextView>(R.id.doseReadingBeginDateTextView)).let {
            doseReadingBeginDateTextView = it
        }
        (view.findViewById<TextView>(R.id.beginDateDeepTextView)).let {
            beginDateDeepTextView = it
        }
        (view.findViewById<TextView>(R.id.beginDateShallowTextView)).let {
            beginDateShallowTextView = it
        }
        (view.findViewById<TextView>(R.id.beginDateEyeTextView)).let {
            beginDateEyeTextView = it
        }
        (view.findViewById<TextView>(R.id.deepMonthToDateTextView)).let {
            deepMonthToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.shallowMonthToDateTextView)).let {
            shallowMonthToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.eyeMonthToDateTextView)).let {
            eyeMonthToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.deepQuarterToDateTextView)).let {
            deepQuarterToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.shallowQuarterToDateTextView)).let {
            shallowQuarterToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.eyeQuarterToDateTextView)).let {
            eyeQuarterToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.deepYearToDateTextView)).let {
            deepYearToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.shallowYearToDateTextView)).let {
            shallowYearToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.eyeYearToDateTextView)).let {
            eyeYearToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.deepLifetimeToDateTextView)).let {
            deepLifetimeToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.shallowLifetimeToDateTextView)).let {
            shallowLifetimeToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.eyeLifetimeToDateTextView)).let {
            eyeLifetimeToDateTextView = it
        }
        (view.findViewById<TextView>(R.id.doseUnitOfMeasureTextView)).let {
            doseUnitOfMeasureTextView = it
        }

        val backableTopBar = view.findViewById<View>(R.id.backableTopBar)
        val backButton = backableTopBar.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)
        backableTopBar.findViewById<TextView>(R.id.titleTextView).let {
            // The title is fixed to the exceeded text, whatever level was passed in.
            it.text = getString(R.string.alara_limit_exceeded_text)
        }

        // Back button tap event handler pops this page off the back stack.
        backButton.setOnClickListener {
            // Popping the back stack returns to the previous page. This fragment's onDestroy then
            // caches the current item.
            parentFragmentManager.popBackStack()
        }

        val reloadButton = reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton)
        // The placeholder is shown before the request starts. reloadData then hides the reload
        // tile, so the two never appear together while loading.
        reloadButton.setOnClickListener {
            showPlaceholder()
            reloadData()
        }

        // These lookups run before startFetch, because showPlaceholder and hidePlaceholder use
        // them. They are nullable, so a layout without them only loses the shimmer animation.
        shimmerLayout1 = placeholderView.findViewById(R.id.shimmerLayout1)
        shimmerLayout2 = placeholderView.findViewById(R.id.shimmerLayout2)

        // Every view field must be assigned before this call, since startFetch calls updateWith
        // and the placeholder methods right away.
        startFetch()
    }

    /**
     * Pull the data to display as soon as possible.
     *
     * When showing this page, we want to show some data in the
     * UI as soon as possible. Here, we pull a stale version
     * of data from the in-memory cache to show the user.
     */
    private fun startFetch() {
        // The in-memory key under which this page's data is stored.
        val key = inMemoryAlaraLevelLimitDisplayItemsKey(userId)
        // A stale version of the data found in the in-memory cache.
        // The item may be null if there isn't yet an entry in the
        // cache.
        val cachedData = inMemoryAlaraLevelLimitDisplayItems[key]

        // If there was a cached version of the data, show it as it
        // may be more up to date than the data passed in to the
        // page at initialization.
        if (cachedData != null) {
            // A cached entry replaces any item passed in through the arguments, so cached data
            // takes priority over the argument data.
            displayItem = cachedData
        }

        // If the page didn't receive any data at construction and the
        // in-memory cache didn't have an entry, initialize the display
        // item so that the UI isn't null data.
        if (displayItem == null) {
            // From here on displayItem is never null, so later code can rely on it holding a
            // value.
            displayItem = DisplayItem()
        }

        // The placeholder is hidden only when the displayed data came
        // from the in-memory cache.
        val cachedDataWasPulled = cachedData == displayItem

        // Show the data we have and then fetch a fresher version.
        updateWith(displayItem)

        // The comparison above is the data class structural equality. It is true only when a cache
        // entry was found, because a found entry was just assigned to displayItem. When there was
        // no entry, cachedData is null while displayItem is not, so the placeholder stays up until
        // the fetch finishes.
        if (cachedDataWasPulled) {
            hidePlaceholder()
        } else {
            showPlaceholder()
        }

        // The fetch always runs, even after a cache hit, so the cached values are only shown until
        // the response arrives.
        fetchData()
    }

    /**
     * See [Fragment.onDestroy] for details about fragment lifecycle.
     *
     * Store the alara level limit display item in the in-memory cache.
     */
    override fun onDestroy() {
        val displayItemToSave = displayItem

        // Nothing is cached for an empty user id, which is the default when no id was passed to
        // newInstance. The item saved here is the last one shown, including any exceeded flags set
        // by updateForExceededAlaraLimitOn.
        if (userId.isNotEmpty() &&
            displayItemToSave != null
        ) {
            // Overwrite the in-memory cache entry with the
            // displayed data item. It should contain the
            // freshest version of the data.
            inMemoryAlaraLevelLimitDisplayItems[inMemoryAlaraLevelLimitDisplayItemsKey(userId)] = displayItemToSave
        }

        super.onDestroy()
    }

    /**
     * Update the UI with the given value. The given value may be null.
     *
     * Called with an immediate, possibly stale value when the page is shown, and again
     * when the fetchData call's response data is received.
     */
    private fun updateWith(displayModel: DisplayItem?) {
        // A null model leaves the current texts and colours unchanged.
        if (displayModel == null) return

        assigneeNameTextView.text = displayModel.assigneeNameText
        doseReadingBeginDateTextView.text = displayModel.doseReadingBeginDateText
        beginDateDeepTextView.text = displayModel.beginDateDose.deepText
        beginDateShallowTextView.text = displayModel.beginDateDose.shallowText
        beginDateEyeTextView.text = displayModel.beginDateDose.eyeText
        deepMonthToDateTextView.text = displayModel.monthToDateDose.deepText
        shallowMonthToDateTextView.text = displayModel.monthToDateDose.shallowText
        eyeMonthToDateTextView.text = displayModel.monthToDateDose.eyeText
        deepQuarterToDateTextView.text = displayModel.quarterToDateDose.deepText
        shallowQuarterToDateTextView.text = displayModel.quarterToDateDose.shallowText
        eyeQuarterToDateTextView.text = displayModel.quarterToDateDose.eyeText
        deepYearToDateTextView.text = displayModel.yearToDateDose.deepText
        shallowYearToDateTextView.text = displayModel.yearToDateDose.shallowText
        eyeYearToDateTextView.text = displayModel.yearToDateDose.eyeText
        deepLifetimeToDateTextView.text = displayModel.lifetimeToDateDose.deepText
        shallowLifetimeToDateTextView.text = displayModel.lifetimeToDateDose.shallowText
        eyeLifetimeToDateTextView.text = displayModel.lifetimeToDateDose.eyeText
        doseUnitOfMeasureTextView.text = displayModel.doseUnitOfMeasureText

        // Colours are applied after the texts. A value that is not exceeded gets colorFor(null,
        // ...), which resets it to the normal colour, so stale highlights from an earlier update
        // are cleared.
        update(
            deepMonthToDateTextView,
            displayModel.monthToDateDose.isDeepValueExceeded
        )
        update(
            shallowMonthToDateTextView,
            displayModel.monthToDateDose.isShallowValueExceeded
        )
        update(
            eyeMonthToDateTextView,
            displayModel.monthToDateDose.isEyeValueExceeded
        )
        update(
            deepQuarterToDateTextView,
            displayModel.quarterToDateDose.isDeepValueExceeded
        )
        update(
            shallowQuarterToDateTextView,
            displayModel.quarterToDateDose.isShallowValueExceeded
        )
        update(
            eyeQuarterToDateTextView,
            displayModel.quarterToDateDose.isEyeValueExceeded
        )
        update(
            deepYearToDateTextView,
            displayModel.yearToDateDose.isDeepValueExceeded
        )
        update(
            shallowYearToDateTextView,
            displayModel.yearToDateDose.isShallowValueExceeded
        )
        update(
            eyeYearToDateTextView,
            displayModel.yearToDateDose.isEyeValueExceeded
        )
        update(
            deepLifetimeToDateTextView,
            displayModel.lifetimeToDateDose.isDeepValueExceeded
        )
        update(
            shallowLifetimeToDateTextView,
            displayModel.lifetimeToDateDose.isShallowValueExceeded
        )
        update(
            eyeLifetimeToDateTextView,
            displayModel.lifetimeToDateDose.isEyeValueExceeded
        )
    }

    private fun update(textView: TextView?, isValueExceeded: Boolean) {
        // Without an attached context no colour can be resolved, so the view keeps its current
        // colour.
        val fragmentContext = context

        if (textView == null ||
            fragmentContext == null
        ) return

        val fgColor = colorFor(
            if (isValueExceeded) {
                // The exceeded colour depends on the page-level exceeded level, not on the
                // individual value.
                level
            } else {
                null
            }, fragmentContext
        )

        textView.setTextColor(fgColor)
    }

    private fun fetchData() {
        // getAlaraDoseReport runs off the main thread, and the result is handled on the main
        // thread, where the views can be touched. A result that is neither Okay nor Err is
        // ignored, which leaves the placeholder as it was.
        backgroundThenMain(
            { getAlaraDoseReport(userId) },
            { result ->
                if (result is Okay) {
                    onSucceededToFetchDataWith(result.data)
                } else if (result is Err) {
                    onFailedToFetchData()
                }
            }
        )
    }

    private fun reloadData() {
        hideReloadComponent()
        fetchData()
    }

    private fun showPlaceholder() {
        placeholderView.visibility = View.VISIBLE

        shimmerLayout1?.startShimmerAnimation()
        shimmerLayout2?.startShimmerAnimation()
    }

    private fun hidePlaceholder() {
        placeholderView.visibility = View.GONE

        shimmerLayout1?.stopShimmerAnimation()
        shimmerLayout2?.stopShimmerAnimation()
    }

    private fun showReloadComponent() {
        reloadTile.visibility = View.VISIBLE
    }

    private fun hideReloadComponent() {
        reloadTile.visibility = View.GONE
    }

    /**
     * On failure, the data already shown stays visible under the reload tile, and the placeholder
     * is removed.
     */
    private fun onFailedToFetchData() {
        hidePlaceholder()
        showReloadComponent()
    }

    private fun onSucceededToFetchDataWith(displayItem: DisplayItem) {
        // The exceeded flags are recomputed from this fragment's level. This replaces whatever
        // flags came in with the report.
        this.displayItem = updateForExceededAlaraLimitOn(level, displayItem)
        updateWith(this.displayItem)
        hidePlaceholder()
    }

    /**
     * Based on the given 'exceeded' level, marks which quarter and year doses
     * are over that level's limits.
     */
    private fun updateForExceededAlaraLimitOn(
        level: AlaraLimitLevel?,
        DisplayItem: DisplayItem
    ): DisplayItem {
        // With no exceeded level, the fetched flags are kept as they came, in a copy.
        if (level == null) return DisplayItem.copy()

        val displayItem = DisplayItem.copy()

        // Month-to-date values are never highlighted, whatever the fetched data said.
        displayItem.monthToDateDose.run {
            isDeepValueExceeded = false
            isShallowValueExceeded = false
            isEyeValueExceeded = false
        }

        // Dose texts that do not parse as an Int, such as an empty string or a decimal like
        // "12.5", are counted as 0. A value of 0 never exceeds any of the positive limits below.
        displayItem.quarterToDateDose.isDeepValueExceeded =
            isAlaraLimitExceededFor(
                QUARTER,
                level,
                DEEP,
                displayItem.quarterToDateDose.deepText.toIntOrNull() ?: 0
            )
        displayItem.quarterToDateDose.isShallowValueExceeded =
            isAlaraLimitExceededFor(
                QUARTER,
                level,
                SHALLOW,
                displayItem.quarterToDateDose.shallowText.toIntOrNull() ?: 0
            )
        displayItem.quarterToDateDose.isEyeValueExceeded =
            isAlaraLimitExceededFor(
                QUARTER,
                level,
                EYE,
                displayItem.quarterToDateDose.eyeText.toIntOrNull() ?: 0
            )

        displayItem.yearToDateDose.isDeepValueExceeded =
            isAlaraLimitExceededFor(
                YEAR,
                level,
                DEEP,
                displayItem.yearToDateDose.deepText.toIntOrNull() ?: 0
            )
        displayItem.yearToDateDose.isShallowValueExceeded =
            isAlaraLimitExceededFor(
                YEAR,
                level,
                SHALLOW,
                displayItem.yearToDateDose.shallowText.toIntOrNull() ?: 0
            )
        displayItem.yearToDateDose.isEyeValueExceeded =
            isAlaraLimitExceededFor(
                YEAR,
                level,
                EYE,
                displayItem.yearToDateDose.eyeText.toIntOrNull() ?: 0
            )

        // Lifetime values are never highlighted. Only the quarter and year rows can be marked as
        // exceeded.
        displayItem.lifetimeToDateDose.run {
            isDeepValueExceeded = false
            isShallowValueExceeded = false
            isEyeValueExceeded = false
        }

        return displayItem
    }

    /**
     * Each year limit is four times the matching quarter limit. For example, the GREEN deep limit
     * is 125 for a quarter and 500 for a year.
     */
    private val GREEN_QUARTER_LIMIT_DOSE_SHALLOW = 1250
    private val GREEN_QUARTER_LIMIT_DOSE_DEEP = 125
    private val GREEN_QUARTER_LIMIT_DOSE_EYE = 375

    private val YELLOW_QUARTER_LIMIT_DOSE_SHALLOW = 3750
    private val YELLOW_QUARTER_LIMIT_DOSE_DEEP = 375
    private val YELLOW_QUARTER_LIMIT_DOSE_EYE = 1125

    private val GREEN_YEAR_LIMIT_DOSE_SHALLOW = 5000
    private val GREEN_YEAR_LIMIT_DOSE_DEEP = 500
    private val GREEN_YEAR_LIMIT_DOSE_EYE = 1500

    private val YELLOW_YEAR_LIMIT_DOSE_SHALLOW = 15000
    private val YELLOW_YEAR_LIMIT_DOSE_DEEP = 1500
    private val YELLOW_YEAR_LIMIT_DOSE_EYE = 4500

    private fun isAlaraLimitExceededFor(
        time: AlaraLimitTime,
        level: AlaraLimitLevel,
        dose: AlaraLimitDose,
        currentTotalDose: Int
    ): Boolean {
        // Every comparison is strict, so a dose equal to its limit does not count as exceeded. For
        // example, with the RED level and a quarter deep dose of 125, the result is false, while
        // 126 gives true. The when branches cover every enum value, so adding a new
        // AlaraLimitTime, AlaraLimitLevel or AlaraLimitDose constant will stop this from compiling
        // until a branch is added for it.
        return when (time) {
            AlaraLimitTime.QUARTER -> {
                when (level) {
                    // The RED level is checked against the GREEN_* constants. Those are the lower
                    // thresholds, so a RED page highlights more values than a YELLOW page would.
                    AlaraLimitLevel.RED -> {
                        when (dose) {
                            AlaraLimitDose.SHALLOW -> {
                                currentTotalDose > GREEN_QUARTER_LIMIT_DOSE_SHALLOW
                            }
                            AlaraLimitDose.DEEP -> {
                                currentTotalDose > GREEN_QUARTER_LIMIT_DOSE_DEEP
                            }
                            AlaraLimitDose.EYE -> {
                                currentTotalDose > GREEN_QUARTER_LIMIT_DOSE_EYE
                            }
                        }
                    }
                    // The YELLOW thresholds are three times the GREEN ones. For example, a quarter
                    // shallow dose of 3750 gives YELLOW 3750 against GREEN 1250, and a year deep
                    // dose gives YELLOW 1500 against GREEN 500.
                    AlaraLimitLevel.YELLOW -> {
                        when (dose) {
                            AlaraLimitDose.SHALLOW -> {
                                currentTotalDose > YELLOW_QUARTER_LIMIT_DOSE_SHALLOW
                            }
                            AlaraLimitDose.DEEP -> {
                                currentTotalDose > YELLOW_QUARTER_LIMIT_DOSE_DEEP
                            }
                            AlaraLimitDose.EYE -> {
                                currentTotalDose > YELLOW_QUARTER_LIMIT_DOSE_EYE
                            }
                        }
                    }
                }
            }
            AlaraLimitTime.YEAR -> {
                when (level) {
                    AlaraLimitLevel.RED -> {
                        when (dose) {
                            AlaraLimitDose.SHALLOW -> {
                                currentTotalDose > GREEN_YEAR_LIMIT_DOSE_SHALLOW
                            }
                            AlaraLimitDose.DEEP -> {
                                currentTotalDose > GREEN_YEAR_LIMIT_DOSE_DEEP
                            }
                            AlaraLimitDose.EYE -> {
                                currentTotalDose > GREEN_YEAR_LIMIT_DOSE_EYE
                            }
                        }
                    }
                    AlaraLimitLevel.YELLOW -> {
                        when (dose) {
                            AlaraLimitDose.SHALLOW -> {
                                currentTotalDose > YELLOW_YEAR_LIMIT_DOSE_SHALLOW
                            }
                            AlaraLimitDose.DEEP -> {
                                currentTotalDose > YELLOW_YEAR_LIMIT_DOSE_DEEP
                            }
                            AlaraLimitDose.EYE -> {
                                currentTotalDose > YELLOW_YEAR_LIMIT_DOSE_EYE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The display item for an alara level limit.
     */
    data class DisplayItem(
        var doseUnitOfMeasureText: String = "",
        var assigneeNameText: String = "",
        var doseReadingBeginDateText: String = "",
        var beginDateDose: Dose = Dose(),
        var monthToDateDose: Dose = Dose(),
        var quarterToDateDose: Dose = Dose(),
        var yearToDateDose: Dose = Dose(),
        var lifetimeToDateDose: Dose = Dose()
    ) : Parcelable {

        /**
         * This constructor must read the fields in exactly the order writeToParcel writes them. A
         * field that is missing or null falls back to an empty string or an empty Dose.
         */
        constructor(parcel: Parcel?) : this() {
            doseUnitOfMeasureText = parcel?.readString() ?: ""
            assigneeNameText = parcel?.readString() ?: ""
            doseReadingBeginDateText = parcel?.readString() ?: ""
            // On API 33 and above the typed readParcelable overload is used. Older releases only
            // have the untyped one. Both produce the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                beginDateDose =
                    parcel?.readParcelable(
                        Dose::class.java.classLoader,
                        Dose::class.java
                    ) ?: Dose()
                monthToDateDose =
                    parcel?.readParcelable(
                        Dose::class.java.classLoader,
                        Dose::class.java
                    ) ?: Dose()
                quarterToDateDose =
                    parcel?.readParcelable(
                        Dose::class.java.classLoader,
                        Dose::class.java
                    ) ?: Dose()
                yearToDateDose =
                    parcel?.readParcelable(
                        Dose::class.java.classLoader,
                        Dose::class.java
                    ) ?: Dose()
                lifetimeToDateDose =
                    parcel?.readParcelable(
                        Dose::class.java.classLoader,
                        Dose::class.java
                    ) ?: Dose()
            } else {
                beginDateDose =
                    parcel?.readParcelable(Dose::class.java.classLoader) ?: Dose()
                monthToDateDose =
                    parcel?.readParcelable(Dose::class.java.classLoader) ?: Dose()
                quarterToDateDose =
                    parcel?.readParcelable(Dose::class.java.classLoader) ?: Dose()
                yearToDateDose =
                    parcel?.readParcelable(Dose::class.java.classLoader) ?: Dose()
                lifetimeToDateDose =
                    parcel?.readParcelable(Dose::class.java.classLoader) ?: Dose()
            }
        }

        /**
         * The write order here is the wire format. Keep it in step with the Parcel constructor
         * above, or fields will be read into the wrong properties.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(doseUnitOfMeasureText)
            dest.writeString(assigneeNameText)
            dest.writeString(doseReadingBeginDateText)
            dest.writeParcelable(beginDateDose, flags)
            dest.writeParcelable(monthToDateDose, flags)
            dest.writeParcelable(quarterToDateDose, flags)
            dest.writeParcelable(yearToDateDose, flags)
            dest.writeParcelable(lifetimeToDateDose, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DisplayItem> = object : Parcelable.Creator<DisplayItem> {
                override fun createFromParcel(source: Parcel): DisplayItem {
                    return DisplayItem(source)
                }

                override fun newArray(size: Int): Array<DisplayItem?> {
                    // Array slots are filled with default instances rather than left null.
                    return Array(size) { DisplayItem() }
                }
            }
        }
    }

    /**
     * The doses in a time frame.
     */
    data class Dose(
        var deepText: String = "",
        var shallowText: String = "",
        var eyeText: String = "",
        var isDeepValueExceeded: Boolean = false,
        var isShallowValueExceeded: Boolean = false,
        var isEyeValueExceeded: Boolean = false
    ) : Parcelable {

        /**
         * The booleans are stored as one byte each, with 1 meaning true. Any other byte, or a null
         * parcel, reads back as false.
         */
        constructor(parcel: Parcel?) : this(
            parcel?.readString() ?: "",
            parcel?.readString() ?: "",
            parcel?.readString() ?: "",
            parcel?.readByte() == 1.toByte(),
            parcel?.readByte() == 1.toByte(),
            parcel?.readByte() == 1.toByte()
        ) {
        }

        /**
         * The order must match the Parcel constructor: three strings, then three flag bytes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(deepText)
            dest.writeString(shallowText)
            dest.writeString(eyeText)
            dest.writeByte(if (isDeepValueExceeded) 1 else 0)
            dest.writeByte(if (isShallowValueExceeded) 1 else 0)
            dest.writeByte(if (isEyeValueExceeded) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Dose> = object : Parcelable.Creator<Dose> {
                override fun createFromParcel(source: Parcel): Dose {
                    return Dose(source)
                }

                override fun newArray(size: Int): Array<Dose?> {
                    // Array slots are filled with default Dose instances rather than left null.
                    return Array(size) { Dose() }
                }
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of the alara limit detail fragment.
         * Binds a user id, and optionally and alara limit display
         * item, and optionally an alara limit level.
         *
         * @return A new instance of fragment AlaraLimitDetailFragment.
         */
        @JvmStatic
        fun newInstance(
            containerId: Int,
            userId: String = "",
            displayItem: DisplayItem? = null,
            level: AlaraLimitLevel? = null
        ) =
            AlaraLimitDetailFragment()
                .apply {
                    // The container id is stored here but never read back in onCreate.
                    arguments = Bundle().apply {
                        putInt(
                            ALARA_LEVEL_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA,
                            containerId
                        )
                        putString(
                            ALARA_LEVEL_USER_ID_BUNDLE_EXTRA,
                            userId
                        )

                        // Null display items and levels are left out of the bundle entirely, so
                        // onCreate reads them back as null.
                        displayItem?.let {
                            putParcelable(
                                ALARA_LEVEL_LIMIT_DISPLAY_ITEM_BUNDLE_EXTRA,
                                it
                            )
                        }

                        level?.let {
                            // AlaraLimitLevel is stored as a Serializable and read back with
                            // getSerializable in onCreate.
                            putSerializable(
                                ALARA_LIMIT_LEVEL_BUNDLE_EXTRA,
                                level
                            )
                        }
                    }
                }
    }
}
