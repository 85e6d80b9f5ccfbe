package com.velritra.instadose.home

/**
 * A [String] to supply the error report non generation message for when we're unable to generate an error report
 * [msg] Message to supply when an error report can't be generated
 */
class ErrorReportCannotBeGeneratedMessage(private val msg: String) : () -> String {
  /**
   * Every call returns the same message supplied when this was built.
   */
  override fun invoke(): String = msg
}
