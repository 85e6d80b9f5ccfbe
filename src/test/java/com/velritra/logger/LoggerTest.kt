/*
 * Checks under Robolectric that entries written through Log are read back from getLogFileContent
 * as a JSON "logs" array in write order, with their event, and that non-ASCII text survives the
 * round trip.
 */
package com.velritra.logger

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoggerTest {
    @Test
    fun writtenLogsComeBackInOrder() {
        enableLoggingWith(RuntimeEnvironment.getApplication(), "secret")
        // Clearing first means the count of 2 holds whatever an earlier call already wrote.
        Log.clear()
        Log.info("first")
        Log.error("second")
        val logs = JSONObject(getLogFileContent()).getJSONArray("logs")
        assertEquals(2, logs.length())
        assertEquals("first", logs.getJSONObject(0).getString("message"))
        assertEquals("second", logs.getJSONObject(1).getString("message"))
        assertEquals(LogEvent.Error.toString(), logs.getJSONObject(1).getString("event"))

        // Cleared again so that the next entry sits at index 0.
        Log.clear()
        Log.info("5 µSv")
        assertEquals("5 µSv", JSONObject(getLogFileContent()).getJSONArray("logs").getJSONObject(0).getString("message"))
    }
}
