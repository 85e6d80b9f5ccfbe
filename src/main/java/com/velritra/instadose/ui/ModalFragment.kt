/*
 * A blurred dialog shown near the top of the screen with an optional title, message, sub-message
 * and image, plus a close button. newInstance packs the values into arguments, onCreate reads them
 * back into fields, and onViewCreated hides each view whose value is empty or absent. onStart
 * sizes the dialog window after it exists.
 */
package com.velritra.instadose.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment

private const val TITLE_BUNDLE_EXTRA = "com.velritra.instadose.modals.title"
private const val MESSAGE_BUNDLE_EXTRA = "com.velritra.instadose.modals.message"
private const val SUB_MESSAGE_BUNDLE_EXTRA = "com.velritra.instadose.modals.submessage"
private const val IMAGE_DRAWABLE_BUNDLE_EXTRA = "com.velritra.instadose.modals.imagedrawable"

class ModalFragment : SupportBlurDialogFragment() {

    companion object {
        fun newInstance(
            title: String = "",
            message: String = "",
            subMessage: String = "",
            @DrawableRes imageDrawableResource: Int? = null
        ): DialogFragment = ModalFragment().apply { arguments = Bundle(4).apply {
            putString(TITLE_BUNDLE_EXTRA, title)
            putString(MESSAGE_BUNDLE_EXTRA, message)
            putString(SUB_MESSAGE_BUNDLE_EXTRA, subMessage)

            if (imageDrawableResource != null)
                putInt(IMAGE_DRAWABLE_BUNDLE_EXTRA, imageDrawableResource)
        } }
    }

    private var title: String = ""
    private var message: String = ""
    private var subMessage: String = ""
    private var imageDrawableResource: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(TITLE_BUNDLE_EXTRA) ?: ""
        message = arguments?.getString(MESSAGE_BUNDLE_EXTRA) ?: ""
        subMessage = arguments?.getString(SUB_MESSAGE_BUNDLE_EXTRA) ?: ""
        // -1 is the sentinel for a missing image key; any other stored value, including 0, is kept
        // as a resource id.
        arguments?.getInt(IMAGE_DRAWABLE_BUNDLE_EXTRA, -1)?.let {
            if (it != -1) imageDrawableResource = it
        }
    }

    /**
     * The window is only available once the dialog has started, so sizing happens here: full
     * width, height fitted to content, anchored to the top.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setGravity(Gravity.TOP)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Inflated with no parent, so layout parameters on the layout's root are not applied; the
     * window size is set in onStart instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_modal, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        val messageTextView = view.findViewById<TextView>(R.id.messageTextView)
        val subMessageTextView = view.findViewById<TextView>(R.id.subMessageTextView)
        val contentImageView = view.findViewById<ImageView>(R.id.contentImageView)
        val closeButton = view.findViewById<ImageButton>(R.id.closeButton)

        // An empty string, which is also the default when an argument is missing, hides the view
        // instead of showing blank text.
        when {
            title.isEmpty() -> titleTextView.visibility = View.GONE
            else -> titleTextView.text = title
        }

        when {
            subMessage.isEmpty() -> subMessageTextView.visibility = View.GONE
            else -> subMessageTextView.text = subMessage
        }

        when {
            message.isEmpty() -> messageTextView.visibility = View.GONE
            else -> messageTextView.text = message
        }

        // The image view is hidden when there is no context or no image resource; otherwise the
        // drawable is loaded through the current context.
        if (context != null && imageDrawableResource != null)
            context?.let { ctx ->
                imageDrawableResource?.let { contentImageView.setImageDrawable(ContextCompat.getDrawable(ctx, it)) }
            }
        else
            contentImageView.visibility = View.GONE

        // Closing dismisses this fragment, not only its dialog, so the fragment is removed as
        // well.
        closeButton.setOnClickListener { dismiss() }
    }
}
