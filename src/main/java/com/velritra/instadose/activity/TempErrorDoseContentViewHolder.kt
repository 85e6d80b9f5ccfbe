/*
 * Caches the four text views of one temporary error dose row, so the adapter can fill them on each
 * bind without looking them up again.
 */
package com.velritra.instadose.activity

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

class TempErrorDoseContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView? = null
    var readDateTextView: TextView? = null
    var doseValueTextView: TextView? = null
    var doseTypeTextView: TextView? = null
    init {
        this.titleTextView = view.findViewById(R.id.titleTextView)
        this.readDateTextView = view.findViewById(R.id.dateTextView)
        this.doseValueTextView = view.findViewById(R.id.valueTextView)
        this.doseTypeTextView = view.findViewById(R.id.doseTypeTextView)
        doseValueTextView?.let {
            // Lets the dose value use the largest of these sp sizes that fits the view, down to 8
            // sp, so long values shrink instead of keeping one fixed size.
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                it,
                intArrayOf(18, 16, 14, 12, 10, 8),
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }
}
