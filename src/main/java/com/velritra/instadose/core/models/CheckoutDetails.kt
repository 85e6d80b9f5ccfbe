/*
 * Holds checkout contact and address fields as mutable strings, each defaulting to empty so an
 * instance can be filled in field by field.
 */
package com.velritra.instadose.core.models

data class CheckoutDetails(
    var company: String = "",
    var prefix: String = "",
    var lastName: String = "",
    var firstName: String = "",
    var faxNumber: String = "",
    var telephoneNumber: String = "",
    var addressLine1: String = "",
    var addressLine2: String = "",
    var addressLine3: String = "",
    var city: String = "",
    var state: String = "",
    var country: String = "",
    var postalCode: String = "",
)
