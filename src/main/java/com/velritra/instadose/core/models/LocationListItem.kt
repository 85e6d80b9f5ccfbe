/*
 * Summary row for one location: name, address, phone and active flag. Every field has a default,
 * so each one is optional when an instance is built.
 */
package com.velritra.instadose.core.models

data class LocationListItem(
    var id: String = String(),
    var name: String = String(),
    var city: String = String(),
    var state: String = String(),
    var postalCode: String = String(),
    var telephoneNumber: String = String(),
    var billingAddressLine1: String = String(),
    var isActive: Boolean = false
)
