package com.velritra.instadose.debugoption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.CheckableContentDisplayItem
import pyxis.uzuki.live.actionsheet.ActionSheet
import pyxis.uzuki.live.actionsheet.config.ActionSheetConfig

// Notice type can be one of the following:
// Basic, HighDose, Overdue, OverdueSingle, HighDoseSingle, TempError
// These values are used to determine the type of notice that is being configured.
var debugOptionNoticeType = ""
var debugOptionNotificationNotice = ""

// Constant text values for the debug menu
const val DEBUG_OPTION_POPUP_MESSAGE = "This is a debug popup message for a Basic notice type."
/**
 * Must match the fourth item's label, since the title shown after a pick is built from it.
 */
private const val SET_NOTICE_TYPE_TITLE = "Set up notice type for blue or orange icon."
private const val MESSAGE_WITH_READ_IT = "Hello, this debug message includes the text, read it."
private const val MESSAGE_WITHOUT_READ_IT = "Hello, this debug message is just a plain text"

/**
 * Fragment that allows users to set debug options for various settings and configurations.
 * Utilizes a RecyclerView to display a list of debug options.
 * It is used to display a list of debug options that users can interact with,
 * such as toggling settings or selecting from a list of options.
 */
class DebugOptionFragment : Fragment() {
    private var childFragmentContainerId: Int? = null
    private lateinit var recyclerView: RecyclerView
    private val items: MutableList<CheckableContentDisplayItem> = ArrayList()

    /**
     * Set up the DebugOptionFragment with the child fragment container ID.
     * This is done by retrieving the container ID from the arguments passed to the fragment.
     *
     * @param savedInstanceState Saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // getInt returns 0 when the key is absent, so a bundle without the extra yields 0
            // rather than null.
            childFragmentContainerId = it.getInt(CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA)
        }
    }

    /**
     * Create the view for the DebugOptionFragment.
     *
     * @param inflater LayoutInflater to inflate the view.
     * @param container ViewGroup that is the parent view.
     * @param savedInstanceState Saved instance state.
     * @return The inflated view for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_debug_option, container, false)

    /**
     * Set up the view for the DebugOptionFragment.
     * This method initializes the RecyclerView and sets up its item click listener.
     * It also sets up the back button and title text view.
     *
     * @param view The view returned by onCreateView.
     * @param savedInstanceState Saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)

        // Set up the back button and title text view for the fragment
        // The back button pops the fragment from the back stack, and the title text view displays the fragment title.
        val backableTopBar = view.findViewById<ConstraintLayout>(R.id.backableTopBar)
        // The apply block only scopes the click listener; the title is set on a sibling view found
        // from the same top bar.
        backableTopBar.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton).apply {
            backableTopBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView).text =
                this@DebugOptionFragment.context?.getString(R.string.debug_option_text)
            setOnClickListener {
                // Pops the back-stack entry added by showDebugOptionFragment, removing this
                // fragment.
                parentFragmentManager.popBackStack() // Navigate back to the previous fragment
            }
        }

        // Items are appended on every view creation, so recreating the view from the back stack
        // would grow the list past four; the when-branches below assume positions 0 to 3 match
        // these entries in this order.
        items.addAll(
            listOf(
                CheckableContentDisplayItem("Show or hide the welcome tile."),
                CheckableContentDisplayItem("To have a read it text in welcome message or not."),
                CheckableContentDisplayItem("Add or remove high dose alert activity."),
                CheckableContentDisplayItem("Set up notice type for blue or orange icon.")
            )
        )

        // Adapter for the RecyclerView
        val adapter = DebugOptionFragmentAdapter(items)

        // Set up the click listener for the RecyclerView items
        adapter.onClickItem = { item, position ->
            val newItem = item.copy(isSelected = !item.isSelected)

            // Notify the notification listener of the debug option settings.
            when (position) {
                // "Show or hide the welcome tile."
                0 -> {
                    notifyOnDebugOptionWillShowWelcomeTileWith(
                        context = context,
                        isShown = newItem.isSelected
                    )
                    // The list is updated in place and only this row is redrawn; the adapter reads
                    // the same list instance.
                    items[position] = newItem
                    recyclerView.adapter?.notifyItemChanged(position)
                }
                // "To have a read it text in welcome message or not."
                1 -> {
                    // The notice text is kept in a top-level var so it outlives this fragment;
                    // only the chosen string, not the checked flag, is passed on.
                    debugOptionNotificationNotice = if (newItem.isSelected) MESSAGE_WITH_READ_IT
                    else MESSAGE_WITHOUT_READ_IT

                    notifyOnDebugOptionWillSetReadItTextWith(
                        context = context,
                        text = debugOptionNotificationNotice
                    )
                    items[position] = newItem
                    recyclerView.adapter?.notifyItemChanged(position)
                }
                // "Add or remove high dose alert activity."
                2 -> {
                    notifyOnDebugOptionWillAddHighDoseAlertWith(
                        context = context,
                        shouldAdd = newItem.isSelected
                    )
                    items[position] = newItem
                    recyclerView.adapter?.notifyItemChanged(position)
                }
                // "Set up notice type for blue or orange icon."
                // This option allows users to select a notice type for the blue or orange icon.
                3 -> {
                    // Captured before the sheet is shown so the sheet uses this fragment's parent
                    // manager.
                    val fragmentManager = parentFragmentManager
                    // Show the ActionSheet with notice types
                    context?.also { context ->
                        // When action sheet is not selected, select it first.
                        if (item.isSelected.not()) {
                            // The row is checked before the sheet opens so it shows as pending;
                            // cancelling the sheet restores the original item captured in the
                            // click.
                            items[position] = newItem
                            recyclerView.adapter?.notifyItemChanged(position)
                        }

                        ActionSheet.show(
                            context,
                            fragmentManager,
                            ActionSheetConfig.Builder()
                                .addItem("Basic")
                                .addItem("HighDose")
                                .addItem("HighDoseSingle")
                                .addItem("Overdue")
                                .addItem("OverdueSingle")
                                .addItem("TempError")
                                .setCancelButton("Cancel")
                                .setOnDismissListener { _, isCancel ->
                                    if (isCancel) {
                                        // Restores the item as it was before the click, so a
                                        // cancel on an unchecked row leaves it unchecked and a
                                        // checked row keeps its old title.
                                        items[position] = item
                                        recyclerView.adapter?.notifyItemChanged(position)
                                    }
                                }
                                .setOnActionButtonClickListener { _, actionItem, _ ->
                                    debugOptionNoticeType = actionItem.title
                                    // This.context is read when the sheet button fires, so it is
                                    // null if the fragment has detached by then.
                                    notifyOnDebugOptionWillSelectNoticeTypeWith(
                                        context = this.context,
                                        noticeType = actionItem.title
                                    )
                                    // The title is rebuilt from the constant rather than the
                                    // current title, so repeated picks give "... - Overdue", never
                                    // "... - Basic - Overdue".
                                    items[position] =
                                        newItem.copy(
                                            titleText = "$SET_NOTICE_TYPE_TITLE - ${actionItem.title}",
                                            isSelected = true
                                        ) // Update the item title to include the selected notice type.
                                    recyclerView.adapter?.notifyItemChanged(position)
                                }
                                .build()
                        )
                    }
                }
            }
        }


        // Set up the RecyclerView with a LinearLayoutManager and the adapter
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Set up the divider for the RecyclerView, making it look cleaner and more organized.
        val dividerItemDecoration =
            DividerItemDecoration(view.context, layoutManager.orientation)
        // The non-null assertion throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(view.context, com.velritra.instadose.ui.R.drawable.list_divider)!!
        )
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    companion object {
        @JvmStatic
        fun newInstance(containerId: Int) = DebugOptionFragment().apply {
            arguments = bundleOf(CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA to containerId)
        }
    }
}
