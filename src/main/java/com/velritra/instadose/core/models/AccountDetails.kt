/*
 * Holds one account's flags, admin contact, billing and contract terms, sales contact and default
 * location as a single mutable value. Every property has a default, so an instance can be built
 * with no arguments and filled in later.
 */
package com.velritra.instadose.core.models

/**
 * Equality and copy() cover all constructor properties, and copy() hands the new instance the same
 * defaultLocation reference rather than a new LocationDetails.
 */
data class AccountDetails(

    var id: String = "",
    var name: String = "",
    var createdDate: String = "",
    var brand: String = "",
    var company: String = "",
    var industryType: String = "",
    var doseUnitsOfMeasure: String = "",
    var isActive: Boolean = false,
    var isHDNEnabled: Boolean = false,
    var isLocationLocked: Boolean = false,
    var isShipToUsersAllowed: Boolean = false,
    var defaultMovableWearer: Int = 0,
    var adminEmail: String = "",
    var adminUserID: String = "",
    var adminLastName: String = "",
    var adminFirstName: String = "",
    var billingTerms: String = "",
    var billingMethod: String = "",
    var customerType: String = "",
    var customerServiceNumber: String = "",
    var contractEndDate: String = "",
    var contractBeginDate: String = "",
    var salesPersonLastName: String = "",
    var salesPersonFirstName: String = "",
    var defaultLocation: LocationDetails = LocationDetails()
)
