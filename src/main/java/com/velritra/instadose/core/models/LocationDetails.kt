/*
 * Mutable record of one location's settings, dose unit and minimum reportable dose, plus billing
 * and shipping details. Every field has a default, so an empty instance can be filled in later.
 */
package com.velritra.instadose.core.models

data class LocationDetails(
    var id: String = String(),
    var name: String = String(),
    var code: String = String(),
    var timeZone: String = String(),
    var doseUnitOfMeasure: String = String(),
    var minimumReportableDose: Double = 0.0,
    var isActive: Boolean = false,
    var isDefault: Boolean = false,
    var areAddressesMatched: Boolean = false,
    var billing: CheckoutDetails = CheckoutDetails(),
    var shipping: CheckoutDetails = CheckoutDetails()
)
