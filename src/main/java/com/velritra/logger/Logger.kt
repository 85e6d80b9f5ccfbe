/*
 * Writes log entries to the console, to a rotating set of up to five text files in the app's files
 * directory, or both, and reads them back or shares them by email. All state is top-level and
 * shared: the enable functions set the flags, the XOR key and the directory, and one must run
 * before log() does anything. log() formats a timestamp and prints. It then stores the entry as a
 * one-line JSON object with an XOR-encoded message, appends it to log-0.txt and rotates the files
 * once that file reaches 3 MiB. Readers split each file on the separator, parse each JSON line and
 * undo the XOR on the message.
 */
package com.velritra.logger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

internal const val LOG_FILE_BASENAME = "log"
internal const val LOG_FILE_EXTENSION = "txt"
internal const val LOG_FILE_SEPARATOR = "\t\t"
/**
 * 3 × 1024 × 1024 = 3,145,728 bytes; log-0.txt is rotated once its length reaches this after an
 * append.
 */
internal val MAX_FILE_SIZE = 3.megabytes()
/**
 * Indexes 0 through 4 are used; index 0 is the active file and higher indexes hold older entries.
 */
internal const val MAX_FILE_COUNT = 5
/**
 * Request code used when the sender is opened from an Activity, so its onActivityResult can
 * recognise the result.
 */
internal const val LOG_SENDER_REQUEST_CODE = 8987

fun Int.megabytes() : Long = this.toLong() * 1024 * 1024

var isConsoleLoggingEnabled = false
internal val isConsoleLoggingDisabled: Boolean
	get() = !isConsoleLoggingEnabled
var isFileLoggingEnabled = false
internal val isFileLoggingDisabled: Boolean
	get() = !isFileLoggingEnabled
var logFileSecretKey = ""
var documentDirectory: File? = null
internal val logFileDirectory: File?
	get() = documentDirectory
internal var dateFormatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS Z", Locale.US)

/**
 * The indexes in 0 until 5 whose file exists, in ascending order; with no directory set this is
 * empty, so nothing is read, rotated or attached.
 */
internal val existingLogFileIndexes: Set<Int>
	get() {

		logFileDirectory?.run {

			return (0 until MAX_FILE_COUNT)
					.filter { logFileWith(it)?.exists() ?: false }
					.toSet()
		}

		return hashSetOf()
	}

/**
 * For index 2 this resolves "log-2.txt" against the directory's URI; it returns null until a
 * directory is set, which makes writes return false.
 */
internal fun logFileWith(index: Int) : File? {

	logFileDirectory?.run  {

		var filename = "$LOG_FILE_BASENAME-$index.$LOG_FILE_EXTENSION"
		return File(toURI().resolve(filename))
	}

	return null
}

// The defaults describe the call site of the caller.
fun log(event: LogEvent, message: String, file: String = Throwable().stackTrace[1].fileName, line: Int = Throwable().stackTrace[1].lineNumber, column: Int = 0, funcName: String = Throwable().stackTrace[1].prettyMethodName()) : Boolean {

	if (isConsoleLoggingDisabled && isFileLoggingDisabled) {
		return false
	}

	val date = Date()
	val dateString = toDateStringWith(date)

	if (isConsoleLoggingEnabled) {
		println("[LOGGER] $event $dateString\n  $file@$line:$column\n    $funcName\n      $message")
	}

	// Only the message is encoded; ISO_8859_1 maps each byte to one char, so the XOR bytes survive
	// as a JSON string and decode back in logFileContentFrom. The return value then reflects only
	// the file write.
	if (isFileLoggingEnabled) {
		return writeToLogFileWith(LogItem(event, encrypt(message).toString(Charsets.ISO_8859_1), file, line, column, funcName, dateString))
	}

	return true
}

/**
 * A null date yields an empty string.
 */
internal fun toDateStringWith(date: Date?) : String {

	return when (date) {
		null -> ""
		else -> dateFormatter.format(date)
	}
}

// XOR with the repeating secret key; decrypt reverses it.
internal fun encrypt(string: String) : ByteArray {

	// Message byte i is XORed with key byte i mod key length, so with a 3-byte key message byte 4
	// uses key byte 1. An empty key leaves the bytes unchanged.
	var secretKey = logFileSecretKey.toByteArray()
	if (secretKey.isEmpty()) {
		return string.toByteArray()
	}

	return string.toByteArray()
			.mapIndexed { index, byte -> byte.toInt().xor(secretKey[index % secretKey.size].toInt()).toByte() }
			.toByteArray()
}

/**
 * Applying the same XOR a second time restores the bytes; null or empty input gives null, which
 * logFileContentFrom turns into an empty message.
 */
internal fun decrypt(data: ByteArray?) : ByteArray? {

	if (data == null || data.isEmpty()) {
		return null
	}

	var secretKey = logFileSecretKey.toByteArray()
	if (secretKey.isEmpty()) {
		return data
	}
	return data.mapIndexed { index, byte -> byte.toInt().xor(secretKey[index % secretKey.size].toInt()).toByte() }.toByteArray()
}

/**
 * The append always goes to index 0 and rotation runs after it, so a file can pass the size limit
 * by its last entry.
 */
internal fun writeToLogFileWith(item: LogItem) : Boolean {

	var logFile = logFileWith(0) ?: return false

	item.toJSONObject()
			.toString()
			?.run {
				logFile.appendText(logFileTextEntryWith(this))
			} ?: return false

	moveActiveOrDeleteOldestLogFileIfNecessaryWith(logFile)

	return true
}

/**
 * Each entry ends with two tabs and a newline; the tabs are what readers split on.
 */
internal fun logFileTextEntryWith(jsonString: String) : String {

	return "$jsonString$LOG_FILE_SEPARATOR\n"
}

// Once the active file is full, every file shifts one index up and the oldest is dropped.
internal fun moveActiveOrDeleteOldestLogFileIfNecessaryWith(file: File?) : Boolean {

	// With all five files present and log-0.txt at 3 MiB, index 4 is deleted, then files are
	// renamed in descending order: 3 to 4, 2 to 3, 1 to 2, 0 to 1. Descending order keeps each
	// rename from landing on a file not yet moved. The next write creates a fresh log-0.txt.
	// Returns true only when rotation ran.
	if (file != null && file.length() >= MAX_FILE_SIZE) {

		var existingLogFiles = existingLogFileIndexes.toMutableSet()

		if (existingLogFiles.size >= MAX_FILE_COUNT) {

			// The set holds five indexes here, so max() is never null.
			var oldestLogFileIndex = existingLogFiles.max()!!
			var oldestLogFile = logFileWith(oldestLogFileIndex)
			existingLogFiles.remove(oldestLogFileIndex)
			delete(oldestLogFile)
		}

		existingLogFiles.sortedDescending().forEach { moveFileAt(logFileWith(it), logFileWith(it + 1)) }
		return true
	}

	return false
}

internal fun delete(file: File?) : Boolean {

	return when (file) {
		null -> false
		else -> file.delete()
	}
}

/**
 * Returns renameTo's result; null on either side gives false.
 */
internal fun moveFileAt(sourceFile: File?, destinationFile: File?) : Boolean {

	if (sourceFile != null && destinationFile != null) {
		return sourceFile.renameTo(destinationFile)
	}

	return false
}

/**
 * "a\t\t\nb\t\t\n" splits into "a", "\nb" and "\n"; trimming and dropping blanks leaves "a" and
 * "b".
 */
internal fun getLogFileJSONStringsWith(data: ByteArray) : List<String> {

	return String(data)
			.split(LOG_FILE_SEPARATOR)
			.map { it.trim() }
			.filter { it.isNotEmpty() }
}

/**
 * Unparseable lines are skipped. Each message goes back to bytes through ISO_8859_1, is un-XORed
 * and is read as UTF-8, reversing log().
 */
internal fun logFileContentFrom(jsonStrings: List<String>) : LogFileContent {

	var logFileContent = LogFileContent()

	jsonStrings.forEach {

		toLogItemWith(it)
				?.run {
					this.message = decrypt(this.message.toByteArray(Charsets.ISO_8859_1))?.toString(Charsets.UTF_8) ?: ""
					logFileContent.logs.add(this)
				}
	}

	return logFileContent
}

@Throws(IOException::class)
internal fun readLogFrom(file: File?) : ByteArray {

	// A null file gives an empty array; read errors still throw IOException.
	return file?.readBytes() ?: byteArrayOf()
}

/**
 * Files are read in ascending index order, newest first, and empty files are dropped.
 */
@Throws(IOException::class)
internal fun readAllLogs() : List<ByteArray> {

	return existingLogFileIndexes
			   .sorted()
			   .map { readLogFrom(logFileWith(it)) }
			   .filter { it.isNotEmpty() }
}

/**
 * Malformed JSON or a missing key yields null, so one bad line does not stop a whole file.
 */
internal fun toLogItemWith(jsonString: String) : LogItem? {

	return try {
		toLogItemWith(JSONObject(jsonString))
	} catch (exception: JSONException) {
		null
	}
}

@Throws(JSONException::class)
internal fun toLogItemWith(jsonObject: JSONObject?) : LogItem? {

	jsonObject?.run {

		// Unknown event names fall back to Info.
		return LogItem(
				when (getString("event")) {
					LogEvent.Debug.toString() -> LogEvent.Debug
					LogEvent.Error.toString() -> LogEvent.Error
					LogEvent.Warning.toString() -> LogEvent.Warning
					LogEvent.Verbose.toString() -> LogEvent.Verbose
					LogEvent.Severe.toString() -> LogEvent.Severe
					else -> LogEvent.Info
				},
				getString("message"),
				getString("filename"),
				getInt("line"),
				getInt("column"),
				getString("functionName"),
				getString("dateString")
		)
	}

	return null
}

/**
 * "com.example.MainActivity" with method onCreate gives "MainActivity$onCreate"; a last class
 * segment starting lower-case gives only the method name.
 */
internal fun StackTraceElement.prettyMethodName() : String {

	var className = this.className.split(".").lastOrNull()
	if (className != null && className.isNotEmpty() && Character.isUpperCase(className.codePointAt(0))) {
		return "$className\$$methodName"
	}
	return methodName
}

@Throws(IOException::class)
internal fun getLogFileContentFrom(file: File?) : LogFileContent? {

	file?.run {
		return logFileContentFrom(getLogFileJSONStringsWith(readLogFrom(this)))
	}

	return null
}

@Throws(IOException::class, JSONException::class)
fun getLogFileContent() : String {

	// Files are read in ascending index, so entries run from the newest file to the oldest, each
	// file in append order, merged into one JSON document.
	var logFiles = existingLogFileIndexes

	var logFileContent = logFiles.mapNotNull {
		getLogFileContentFrom(logFileWith(it))
	}.flatMap {
		it.logs
	}.run {
		LogFileContent().also {
			it.logs.addAll(this)
		}
	}.toJSONObject().toString()

	return logFileContent
}

internal fun formatLogSenderMailSubjectFrom(context: Context) : String {

	var dateString = dateFormatter.format(Date())
	return "[Android - ${context.applicationInfo.loadLabel(context.packageManager).toString()}] Log file $dateString"
}

internal fun formatLogSenderMailMessageFrom(context: Context) : String {

	// For example "1.2 (12)"; empty if the package info cannot be found.
	var versionString = try {

		context.packageManager.getPackageInfo(context.packageName, 0).run {
			"$versionName (${PackageInfoCompat.getLongVersionCode(this)})"
		}

	} catch (exception: PackageManager.NameNotFoundException) {
		""
	}

	return """
        Device Model: ${Build.MANUFACTURER} ${Build.MODEL}
        Device System Name: Android
        Device System Version: ${Build.VERSION.SDK_INT}
        App Version: $versionString
    """.trimIndent()
}

/**
 * Turns on both outputs; returns false only for a null context.
 */
fun enableLoggingWith(context: Context?, secretKey: String) : Boolean {

	return when(context) {
		null -> false
		else -> {
			enableConsoleLoggingWith(context)
			enableFileLoggingWith(context, secretKey)
			true
		}
	}
}

fun enableConsoleLoggingWith(context: Context?) : Boolean {

	return when (context) {
		null -> false
		else -> {
			isConsoleLoggingEnabled = true
			// The first enable call that runs fixes the directory; later contexts do not replace
			// it.
			if (documentDirectory == null) context.filesDir?.also { documentDirectory = it }
			true
		}
	}
}

fun enableFileLoggingWith(context: Context?, secretKey: String) : Boolean {

	return when (context) {
		null -> false
		else -> {
			isFileLoggingEnabled = true
			// The key is held only in memory, and reading with a different key garbles the
			// messages.
			logFileSecretKey = secretKey
			if (documentDirectory == null) context.filesDir?.also { documentDirectory = it }
			true
		}
	}
}

fun showLogSenderFrom(context: Context?) : Boolean {

	context?.apply {

		if (isConsoleLoggingDisabled && isFileLoggingDisabled) {
			return false
		}

		// getUriForFile needs a FileProvider with authority "<package>.fileprovider" that covers
		// the files directory, or it throws.
		var mailingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
		var logFileURIs = existingLogFileIndexes.mapNotNull {
			logFileWith(it)
		}.map {
			FileProvider.getUriForFile(this, "${applicationInfo.packageName}.fileprovider", it)
		}.toCollection(ArrayList())

		mailingIntent.type = "text/plain"
		mailingIntent.putExtra(Intent.EXTRA_SUBJECT, formatLogSenderMailSubjectFrom(this))
		mailingIntent.putExtra(Intent.EXTRA_TEXT, formatLogSenderMailMessageFrom(this))
		mailingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, logFileURIs)
		var chooser = Intent.createChooser(mailingIntent, "Send logs using:")

		// Activities start the chooser for a result with LOG_SENDER_REQUEST_CODE; other contexts
		// start it with startActivity.
		when (this) {
			is Activity -> startActivityForResult(chooser, LOG_SENDER_REQUEST_CODE)
			is AppCompatActivity -> startActivityForResult(chooser, LOG_SENDER_REQUEST_CODE)
			else -> startActivity(chooser)
		}

		return true
	}

	return false
}
