/*
 * Builds a queued task that reads device properties over the GATT connection, one selector at a
 * time, by writing the selector byte to a characteristic and reading it back. Each result is
 * appended to readPackage in read order. A failed read is logged and stored with empty data, and
 * the loop goes on. Only a missing connection stops the task, reporting through onFinished.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty
import com.brinovan.cyrax.id3.models.ReadPackage

internal fun BadgeProcessorItem.retrieveDeviceProperties(): CoroutineQueueTask {
	return object : CoroutineQueueTask {
		override suspend fun perform(): Boolean {
			logger?.writeConsole(LogLevel.INFO, "Will retrieve device properties")
			val gatt = gattConnection
			if (gatt == null) {
				val error = Exception("Unable to retrieve device properties, gattConnection is NULL")
				logger?.writeConsole(LogLevel.ERROR, error)
				onFinished?.invoke(error)
				return false
			}
			// A copy, so the reordering below leaves configPackage untouched; for example, [A,
			// MAIN_CALENDAR, B] becomes [A, B, then MAIN_CALENDAR six times].
			val targetSelectors = this@retrieveDeviceProperties.configPackage.selectors.toMutableList()
			val calendarSelectors = listOf(
				DeviceProperty.MAIN_CALENDAR.selector,
				DeviceProperty.SHORT_TERM_CALENDAR.selector,
				DeviceProperty.COMMUNICATION_CALENDAR.selector
			)
			// Each requested calendar selector is moved to the end of the list and read six times
			for (calendarSelector in calendarSelectors) {
				if (targetSelectors.contains(calendarSelector)) {
					// Removing every match first means a selector listed twice in the config still
					// ends up exactly six times.
					targetSelectors.removeAll { it == calendarSelector }
					repeat(6) { targetSelectors.add(calendarSelector) }
				}
			}
			logger?.writeConsole(LogLevel.INFO, "targetSelectors = $targetSelectors")
			logger?.writeConsole(LogLevel.INFO, "calendarSelectors = $calendarSelectors")
			targetSelectors.forEachIndexed { index, selector ->
				logger?.writeConsole(LogLevel.INFO, "Start read, index = $index, selector = ${selector.toInt()}")
				val selectorByte = byteArrayOf(selector)
				logger?.writeConsole(LogLevel.VERBOSE, "bytes ${selectorByte.debugString()}")
				devicePropertiesBgc.value = selectorByte
				var resultData = byteArrayOf()
				var error: Exception? = null
				try {
					// The returned characteristic replaces the field, so the next selector is
					// written into the updated object.
					devicePropertiesBgc = gatt.writeCharacteristic(devicePropertiesBgc)
					devicePropertiesBgc = gatt.readCharacteristic(devicePropertiesBgc)
					// Copied so later reads into the same characteristic cannot change stored
					// data; a null value stores an empty array.
					resultData = devicePropertiesBgc.value?.copyOf() ?: byteArrayOf()
				} catch (e: Exception) {
					error = e
				}
				if (error != null) {
					logger?.writeConsole(LogLevel.ERROR, "Unable to read, index = $index, selector = ${selector.toInt()}, error = $error")
					logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
				}
				val data = ReadPackage.PropertyData(
					selector = selector.toUByte().toInt(),
					data = resultData
				)
				readPackage.selectorProperties.add(data)
				logger?.writeConsole(LogLevel.VERBOSE, "resultData = ${resultData.debugString()}")
				logger?.writeConsole(LogLevel.VERBOSE, "Added property data = $data")
				logger?.writeConsole(LogLevel.INFO, "Finished read, index = $index, selector = ${selector.toInt()}")
			}
			logger?.writeConsole(LogLevel.INFO, "Successfully retrieved device properties")
			return true
		}
	}
}
