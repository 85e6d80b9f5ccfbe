/*
 * A () -> Unit callback holding a possibly null context, handed unchanged to the overdue invoice
 * dialog helper each time it runs.
 */
package com.velritra.instadose.account

import android.content.Context
import com.velritra.instadose.ui.showOverdueInvoiceDialogFrom

/**
 * Shows the overdue invoice alert when an account's urgent icon is tapped
 */
internal class UrgentMessageHandler(private val context: Context?) : () -> Unit {
  override fun invoke() {
    showOverdueInvoiceDialogFrom(context)
  }
}
