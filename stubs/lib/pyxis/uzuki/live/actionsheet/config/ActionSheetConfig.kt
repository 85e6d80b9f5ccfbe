// Stand-in for ActionSheet (pyxis.uzuki.live.actionsheet, not served): the sheet's items, cancel
// button and listeners, put together by its Builder.
package pyxis.uzuki.live.actionsheet.config

import pyxis.uzuki.live.actionsheet.ActionSheet

class ActionItem(val title: String)

class ActionSheetConfig private constructor(
    val items: List<ActionItem>,
    val cancelButton: String?,
    val onDismiss: ((sheet: ActionSheet, isCancel: Boolean) -> Unit)?,
    val onActionButtonClick: ((sheet: ActionSheet, item: ActionItem, index: Int) -> Unit)?
) {
    class Builder {
        private val items = mutableListOf<ActionItem>()
        private var cancelButton: String? = null
        private var onDismiss: ((ActionSheet, Boolean) -> Unit)? = null
        private var onActionButtonClick: ((ActionSheet, ActionItem, Int) -> Unit)? = null

        fun addItem(title: String) = apply { items.add(ActionItem(title)) }

        fun setCancelButton(title: String) = apply { cancelButton = title }

        fun setOnDismissListener(listener: (sheet: ActionSheet, isCancel: Boolean) -> Unit) =
            apply { onDismiss = listener }

        fun setOnActionButtonClickListener(listener: (sheet: ActionSheet, item: ActionItem, index: Int) -> Unit) =
            apply { onActionButtonClick = listener }

        fun build() = ActionSheetConfig(items.toList(), cancelButton, onDismiss, onActionButtonClick)
    }
}
