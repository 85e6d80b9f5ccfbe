// Stand-in for ActionSheet (pyxis.uzuki.live.actionsheet, not served): a plain action sheet, a
// dialog at the bottom of the screen listing the items as buttons above a cancel button.
package pyxis.uzuki.live.actionsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import pyxis.uzuki.live.actionsheet.config.ActionSheetConfig

class ActionSheet : DialogFragment() {
    private var config: ActionSheetConfig? = null

    /** True until an item is chosen: the cancel button, back and a tap outside all cancel. */
    private var isCancel = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        config?.items?.forEachIndexed { index, item ->
            list.addView(Button(context).apply {
                text = item.title
                setOnClickListener {
                    isCancel = false
                    config?.onActionButtonClick?.invoke(this@ActionSheet, item, index)
                    dismiss()
                }
            })
        }
        config?.cancelButton?.let { title ->
            list.addView(Button(context).apply {
                text = title
                setOnClickListener { dismiss() }
            })
        }
        return Dialog(context).apply {
            setContentView(list)
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        config?.onDismiss?.invoke(this, isCancel)
    }

    companion object {
        private const val TAG = "pyxis.uzuki.live.actionsheet.ActionSheet"

        /** Shows the sheet built from [config] in [fragmentManager]; [context] is not needed here. */
        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager, config: ActionSheetConfig) =
            ActionSheet().also {
                it.config = config
                it.show(fragmentManager, TAG)
            }
    }
}
