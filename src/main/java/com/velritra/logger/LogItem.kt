/*
 * Holds one log record and flattens it into a JSON object with one key per field.
 */
package com.velritra.logger

import org.json.JSONObject

data class LogItem(var event: LogEvent,
                   var message: String,
                   var filename: String,
                   var line: Int,
                   var column: Int,
                   var functionName: String,
                   var dateString: String
) {
    fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            // The event is stored as its toString symbol, not as its class name.
            put("event", event.toString())
            put("message", message)
            put("filename", filename)
            put("line", line)
            put("column", column)
            put("functionName", functionName)
            put("dateString", dateString)
        }
    }
}
