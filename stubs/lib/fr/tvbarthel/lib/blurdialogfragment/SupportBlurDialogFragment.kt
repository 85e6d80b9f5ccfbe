// Stand-in for BlurDialogFragment (not served): a plain dialog fragment, without the blur behind it.
package fr.tvbarthel.lib.blurdialogfragment

import androidx.fragment.app.DialogFragment

open class SupportBlurDialogFragment : DialogFragment()
