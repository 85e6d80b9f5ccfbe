/*
 * Decodes a loosely typed property map into a DeviceListItem by first turning each value into a
 * string, then converting it to a boolean, rounded integer or date where the field needs it.
 * Absent or null entries become empty strings, false or 0 rather than null, and dates go through
 * the injected IDateFormatter.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt

/**
 * Builds DeviceListItem from a property map.
 */
class DeviceListItemDecoder(private val dateFormatter: IDateFormatter = DateFormatter()): Decoding<DeviceListItem> {
    override fun decode(properties: Map<String, Any?>): DeviceListItem {

        // Maps null to the empty string and otherwise uses toString, so the number 5 becomes "5".
        fun Any?.toSafeString(): String {
            return (this ?: "").toString()
        }

        val item = DeviceListItem()

        item.id = (properties["ID"] ?: "").toString()
        item.bodyRegion = properties["BodyRegion"].toSafeString()
        item.serialNumber = properties["SerialNo"].toSafeString()
        item.versionHardware = properties["HardwareVersion"].toSafeString()
        // Only "true", in any letter case, gives true; "1", "yes" or a missing value give false.
        item.isAssigned = properties["IsAssigned"].toSafeString().toBoolean()
        item.isInitialized = properties["IsInitialized"].toSafeString().toBoolean()
        // A missing or non-numeric battery value becomes 0, and a value such as "87.5" rounds to
        // 88.
        item.battery = (properties["Battery"].toSafeString().toDoubleOrNull() ?: 0.0).roundToInt()
        item.groupID = properties["GroupID"].toSafeString()
        item.groupName = properties["GroupName"].toSafeString()
        // A missing date reaches toDate as the empty string.
        item.readDateLast = dateFormatter.toDate(properties["LastReadDate"].toSafeString())
        item.readDateNext = dateFormatter.toDate(properties["NextScheduledReadDate"].toSafeString())
        item.assigneeEID = properties["AssigneeEID"].toSafeString()
        item.assigneeUserID = properties["AssigneeUserID"].toSafeString()

        item.assigneeUsername = properties["AssigneeUserName"].toSafeString()
        item.assigneeLastName = properties["AssigneeLastName"].toSafeString()
        item.assigneeFirstName = properties["AssigneeFirstName"].toSafeString()

        // A group name of {} is treated as no group
        if(item.groupName == "{}") {
            item.groupName = ""
        }

        item.locationID = properties["LocationID"].toSafeString()
        item.locationName = properties["LocationName"].toSafeString()

        return item
    }
}
