package com.velritra.instadose.home

/**
 * A [String] to supply the message for when we're unable to save an error report
 * [msg] Message to supply when an error report can't be saved
 */
class ErrorReportCannotBeSavedMessage(private val msg: String) : () -> String {
  /**
   * Every call returns the message supplied at construction, unchanged.
   */
  override fun invoke(): String = msg
}
