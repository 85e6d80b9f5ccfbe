/*
 * Holds a mutable list of log items and serializes it to JSON under one "logs" key.
 */
package com.velritra.logger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class LogFileContent (
    var logs: MutableList<LogItem> = ArrayList()
) {
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            val logsArray = JSONArray()

            // Items go into the array in list order, and an empty list yields an empty array.
            logs.map { it.toJSONObject() }.forEach {
                logsArray.put(it)
            }

            put("logs", logsArray)
        }
    }
}
