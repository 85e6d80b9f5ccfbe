package com.velritra.instadose.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velritra.instadose.R

/**
 * The tag that will identify this fragment within the support fragment manager.
 */
const val PROCESSING_DIALOG_FRAGMENT_TAG = "com.velritra.instadose.ui.PROCESSING_DIALOG_FRAGMENT_TAG"

/**
 * This constant serves as the key that will be used to inject and/or extract the title text of the dialog from the
 * bundle (they key of the title intent extra).
 */
const val PROCESSING_DIALOG_TITLE_BUNDLE_EXTRA = "com.velritra.instadose.ui.PROCESSING_DIALOG_TITLE_BUNDLE_EXTRA"

/**
 * This constant serves as that will be used to inject and/or extract the subtitle of the dialog from the bundle
 * (they key of the subtitle intent extra).
 */
const val PROCESSING_DIALOG_SUBTITLE_BUNDLE_EXTRA = "com.velritra.instadose.ui.PROCESSING_DIALOG_SUBTITLE_BUNDLE_EXTRA"

/**
 * Shows a [ProcessingDialogFragment] with the given title and subtitle.
 *
 * @return the shown fragment, or null when no fragment manager is given
 */
fun showProcessingDialog(
  context       : Context?        = null,
  titleText     : String          = context?.getString(R.string.processing)            ?: "",
  subtitleText  : String          = context?.getString(R.string.please_wait_with_dots) ?: "",
  fragmentManager: FragmentManager? = null
): ProcessingDialogFragment? {
  // Validate the input parameters:
  if (fragmentManager == null) return null
  
  // Instantiate a bundle that the dialog will extract information from:
  val bundle = Bundle()
  
  // Add the params to the bundle:
  bundle.putString(PROCESSING_DIALOG_TITLE_BUNDLE_EXTRA, titleText)
  // Both strings are always stored, falling back to empty text when neither context nor explicit
  // text is given.
  bundle.putString(PROCESSING_DIALOG_SUBTITLE_BUNDLE_EXTRA, subtitleText)
  
  // Instantiate the fragment:
  val fragment = ProcessingDialogFragment()
  
  // Add the arguments to the fragment:
  fragment.arguments = bundle
  
  // Show this fragment in the fragment manager:
  fragment.show(
    /* [fragmentManager] = */ fragmentManager,
    /* [tag] = */ PROCESSING_DIALOG_FRAGMENT_TAG
  )
  
  // Returned so the caller can dismiss this instance directly.
  return fragment
}

/**
 * Shows the title and subtitle from its arguments over a spinning progress view.
 */
class ProcessingDialogFragment : DialogFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = CustomDialog(context).apply {
    setContentView(R.layout.fragment_dialog_processing)
    findViewById<TextView>(R.id.processingDialogTitleTextView).text =
      arguments?.getString(PROCESSING_DIALOG_TITLE_BUNDLE_EXTRA) ?: ""
    findViewById<TextView>(R.id.processingDialogSubtitleTextView).text =
      arguments?.getString(PROCESSING_DIALOG_SUBTITLE_BUNDLE_EXTRA) ?: ""
  }
}
