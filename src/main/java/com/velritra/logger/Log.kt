/*
 * Gives static logging calls, one per LogEvent level, that record the caller's file, line and
 * method name and pass them with the message to log, returning its result. content exposes
 * getLogFileContent, and clear deletes the indexed log files.
 */
package com.velritra.logger

import android.annotation.SuppressLint
import java.io.IOException
import org.json.JSONException

@Suppress("unused")
class Log {
    companion object {
        /**
         * Recomputed on every read, and it can throw IOException or JSONException, so callers must
         * handle both.
         */
        val content: String
            @Throws(IOException::class, JSONException::class)
            get() = getLogFileContent()

        @SuppressLint("TestFunctionName", "DefaultLocale")
        fun error(
            message: String,
            file: String = Throwable().stackTrace[1].fileName,
            line: Int = Throwable().stackTrace[1].lineNumber,
            column: Int = 0,
            funcName: String = Throwable().stackTrace[1].prettyMethodName()
        ): Boolean {
            return log(LogEvent.Error, message, file, line, column, funcName)
        }

        /**
         * Uses the same caller capture as error, tagged as Debug. Passing file or line explicitly
         * skips the stack walk.
         */
        @SuppressLint("TestFunctionName", "DefaultLocale")
        fun debug(
            message: String,
            file: String = Throwable().stackTrace[1].fileName,
            line: Int = Throwable().stackTrace[1].lineNumber,
            column: Int = 0,
            funcName: String = Throwable().stackTrace[1].prettyMethodName()
        ): Boolean {
            return log(LogEvent.Debug, message, file, line, column, funcName)
        }

        @SuppressLint("TestFunctionName", "DefaultLocale")
        fun info(
            message: String,
            file: String = Throwable().stackTrace[1].fileName,
            line: Int = Throwable().stackTrace[1].lineNumber,
            column: Int = 0,
            funcName: String = Throwable().stackTrace[1].prettyMethodName()
        ): Boolean {
            return log(LogEvent.Info, message, file, line, column, funcName)
        }

        @SuppressLint("TestFunctionName", "DefaultLocale")
        fun warning(
            message: String,
            file: String = Throwable().stackTrace[1].fileName,
            line: Int = Throwable().stackTrace[1].lineNumber,
            column: Int = 0,
            funcName: String = Throwable().stackTrace[1].prettyMethodName()
        ): Boolean {
            return log(LogEvent.Warning, message, file, line, column, funcName)
        }

        @SuppressLint("TestFunctionName", "DefaultLocale")
        fun severe(
            message: String,
            file: String = Throwable().stackTrace[1].fileName,
            line: Int = Throwable().stackTrace[1].lineNumber,
            column: Int = 0,
            funcName: String = Throwable().stackTrace[1].prettyMethodName()
        ): Boolean {
            return log(LogEvent.Severe, message, file, line, column, funcName)
        }

        @SuppressLint("TestFunctionName", "DefaultLocale")
        fun verbose(
            message: String,
            file: String = Throwable().stackTrace[1].fileName,
            line: Int = Throwable().stackTrace[1].lineNumber,
            column: Int = 0,
            funcName: String = Throwable().stackTrace[1].prettyMethodName()
        ): Boolean {
            return log(LogEvent.Verbose, message, file, line, column, funcName)
        }

        /**
         * Returns false when there is no directory or no indexes. The isEmpty guard also keeps
         * reduce from throwing on an empty list. map is eager, so every file is deleted even after
         * one fails: for indexes 0, 1 and 2 with delete failing on 1, all three are tried and the
         * result is false.
         */
        fun clear(): Boolean {
            val indexes = existingLogFileIndexes
            if ((logFileDirectory == null) || (indexes.isEmpty())) return false

            return indexes.map {
                delete(logFileWith(it))
            }.reduce { acc, item ->
                acc && item
            }
        }
    }
}
