/*
 * Turns the shared badgeReadingErrors collection into a report, serializes it as indented JSON,
 * writes it to a file in the app cache directory, and can delete that file again. The calls are
 * meant to run in order: generateBadgeReadingErrorReport, then generateFileForBadgeReadingReport,
 * which calls toJSONString, which in turn calls toJSONObject. removeBadgeReadingReportFile is then
 * called on the returned file. The conversion and file steps report problems as a Result failure
 * or a returned Throwable instead of throwing. The file steps also log their outcome whenever
 * getLogger returns a logger.
 */
@file:JvmName("BadgeReadingErrorReportKt")

package com.velritra.instadose.carson

import android.content.Context
import com.brinovan.cyrax.common.badgeReadingErrors
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

internal fun generateBadgeReadingErrorReport(info: BuildInfo): BadgeReadingErrorReport? {
    // Iterates over a copied list rather than the shared collection; when there are no errors
    // there is nothing to report, so the caller gets null.
    val errors = badgeReadingErrors.toList()
    if (errors.isEmpty()) {
        return null
    }
    val text = "can not be determined"
    val appName = "${info.appId} ${info.versionName}"
    val platform = "Android ${info.manufacturer} ${info.model} ${info.brand} ${info.versionRelease} ${info.versionSdkInt}"
    // Formats in UTC, so the XXX offset pattern always renders as Z.
    val formatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        .withZone(ZoneId.of("UTC"))
    val items = ArrayList<BadgeReadingErrorReportItem>(errors.size)
    for (error in errors) {
        val serialNumber = error.serialNumber
        val details: String = error.detail.toString()
        // If the formatter rejects a date, only this entry's time falls back to the text; the
        // entry itself is still added.
        val recordedOn: String = try {
            formatter.format(error.date)
        } catch (_: Throwable) {
            text
        }
        items.add(BadgeReadingErrorReportItem(serialNumber, details, recordedOn))
    }
    val generatedOn: String = try {
        formatter.format(Instant.now())
    } catch (_: Throwable) {
        text
    }
    return BadgeReadingErrorReport(appName, platform, items, generatedOn)
}

/**
 * Builds the nested JSON object. Any exception from org.json becomes a failure whose message
 * embeds the original error's string; the original exception is not attached as a cause.
 */
internal fun BadgeReadingErrorReport.toJSONObject(): Result<JSONObject> {
    return runCatching {
        val items = JSONArray()
        this.items.forEach { item ->
            items.put(
                JSONObject()
                    .put("serialNumber", item.serialNumber)
                    .put("details", item.details)
                    .put("recordedOn", item.recordedOn)
            )
        }
        JSONObject()
            .put("app", this.app)
            .put("platform", this.platform)
            .put("generatedOn", this.generatedOn)
            .put("items", items)
    }
        .onFailure { err ->
            return Result.failure(Throwable("Failed convert from BadgeReadingErrorReport to JSONObject, $err"))
        }
        .onSuccess {
            return Result.success(it)
        }
}

/**
 * Passes toJSONObject's failure through unchanged. Otherwise it pretty-prints with an indent of
 * four spaces and wraps any printing error the same way.
 */
internal fun BadgeReadingErrorReport.toJSONString(): Result<String> {
    val objResult = toJSONObject()
    objResult.exceptionOrNull()?.run {
        return Result.failure(this)
    }
    return runCatching {
        objResult.getOrThrow().toString(4)
    }
        .onFailure { err ->
            return Result.failure(Throwable("Failed convert from BadgeReadingErrorReport to String, $err"))
        }
        .onSuccess {
            return Result.success(it)
        }
}

/**
 * Checks its inputs, converts the report to JSON, logs the full JSON, then writes it to a cache
 * file named after the current epoch second. Two calls within the same second use the same name,
 * so the later write replaces the file. A null report or context, a conversion failure, a write
 * failure and a close failure each produce a failure Result.
 */
internal fun generateFileForBadgeReadingReport(report: BadgeReadingErrorReport?, context: Context?): Result<File> {
    var result: Result<File>? = null
    if (report == null) {
        result = Result.failure(Throwable("Unable to generate file for badge reading report is null"))
    } else if (context == null) {
        result = Result.failure(Throwable("Unable to generate file for badge reading report $report, context is null"))
    }
    // Early exit for the null checks above; this@run is the Result, not the logger receiver.
    result?.run {
        getLogger()?.apply {
            writeConsole(LogLevel.ERROR, "generateFileForBadgeReadingReport result = ${this@run}")
        }
        return this
    }
    // Cannot be null here, because a null report already returned above.
    val jsonStringResult = report!!.toJSONString()
    jsonStringResult.exceptionOrNull()?.let { err ->
        result = Result.failure(Throwable("Unable to generate file for badge json string conversion error = $err"))
    }
    result?.run {
        getLogger()?.apply {
            writeConsole(LogLevel.ERROR, "generateFileForBadgeReadingReport result = ${this@run}")
        }
        return this
    }
    val jsonString = jsonStringResult.getOrThrow()
    getLogger()?.apply {
        writeConsole(LogLevel.INFO, "BadgeReadingErrorReport as jsonString\n$jsonString")
    }
    var fw: FileWriter? = null
    var bw: BufferedWriter? = null
    runCatching {
        val file = File(context?.cacheDir, "Reading-Error-Report-${Instant.now().epochSecond}.json")
        fw = FileWriter(file.absoluteFile)
        bw = BufferedWriter(fw)
        // Text may still sit in the buffer after this write; it reaches the file only when the
        // writer is closed below.
        bw!!.write(jsonString)
        result = Result.success(file)
    }.onFailure { err ->
        result = Result.failure(Throwable("Unable to generate file for badge reading report $report, error = $err"))
    }
    // Closing the BufferedWriter flushes it and closes the FileWriter too. A close failure
    // overrides an earlier success, because buffered text may never have been written. The
    // FileWriter is closed again in case the buffered close failed first.
    runCatching {
        bw?.close()
        fw?.close()
    }.onFailure { err ->
        runCatching { fw?.close() }
        result = Result.failure(Throwable("Unable to generate file for badge reading report $report, error = $err"))
    }
    result?.run {
        getLogger()?.apply {
            if (isSuccess) {
                writeConsole(LogLevel.INFO, "generateFileForBadgeReadingReport result = ${this@run}")
            } else {
                writeConsole(LogLevel.ERROR, "generateFileForBadgeReadingReport result = ${this@run}")
            }
        }
        return this
    }
    return Result.success(File(""))
}

/**
 * Deletes the file and returns null when no exception occurs. Only an exception thrown by delete
 * becomes the returned error, and the log level follows whether one occurred.
 */
internal fun removeBadgeReadingReportFile(file: File): Throwable? {
    val error = runCatching {
        file.delete()
    }.exceptionOrNull()?.let { err ->
        Throwable("Unable to remove badge reading report file, error = $err")
    }
    getLogger()?.apply {
        if (error == null) {
            writeConsole(LogLevel.INFO, "removeBadgeReadingReportFile result = $error")
        } else {
            writeConsole(LogLevel.ERROR, "removeBadgeReadingReportFile result = $error")
        }
    }
    return error
}
