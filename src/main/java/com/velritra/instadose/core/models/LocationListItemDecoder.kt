/*
 * Builds a LocationListItem from a string-keyed property map, one field per known key.
 */
package com.velritra.instadose.core.models

class LocationListItemDecoder : Decoding<LocationListItem> {
    override fun decode(properties: Map<String, Any?>): LocationListItem {
        val item = LocationListItem()
        // Absent or null keys become empty strings; other values are stored through toString().
        item.id = properties["ID"]?.toString() ?: ""
        item.name = properties["Name"]?.toString() ?: ""
        item.city = properties["City"]?.toString() ?: ""
        item.state = properties["State"]?.toString() ?: ""
        item.postalCode = properties["PostalCode"]?.toString() ?: ""
        item.telephoneNumber = properties["TelephoneNumber"]?.toString() ?: ""
        item.billingAddressLine1 = properties["BillingAddressLine1"]?.toString() ?: ""
        // String.toBoolean() is true only for "true" in any case, so "1" or "yes" give false.
        item.isActive = properties["Active"]?.toString()?.toBoolean() ?: false
        return item
    }
}
