/*
 * Turns a key/value map from an API response into an AccountDetails object, reading each field by
 * a fixed key and falling back to an empty string, false or 0 when the key is missing or its value
 * cannot be read. The nested default-location map is handed to the injected location decoder,
 * which defaults to a new LocationDetailsDecoder.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt

/*
    This class implements the Decoding interface, and is used to decode Account objects from api call responses.
 */
class AccountDetailsDecoder(
    private val locationDetailsDecoder: Decoding<LocationDetails> = LocationDetailsDecoder()
) : Decoding<AccountDetails>
{
    /**
     * Builds a fresh AccountDetails on every call; any non-null value, string or not, is stored as
     * its toString text.
     */
    override fun decode(properties: Map<String, Any?>): AccountDetails {
        val accountDetails = AccountDetails()

        // Set string fields, with safe defaults
        accountDetails.id = (properties["ID"] ?: "").toString()
        accountDetails.name = (properties["AccountName"] ?: "").toString()
        accountDetails.createdDate = (properties["CreatedDate"] ?: "").toString()
        accountDetails.brand = (properties["Brand"] ?: "").toString()
        accountDetails.company = (properties["Company"] ?: "").toString()
        accountDetails.industryType = (properties["IndustryType"] ?: "").toString()
        accountDetails.doseUnitsOfMeasure = (properties["DoseUnitsOfMeasure"] ?: "").toString()

        // Convert certain strings into booleans or ints
        accountDetails.isActive = (properties["Active"] ?: "").toString().toBoolean()
        accountDetails.isHDNEnabled = (properties["HDNEnabled"] ?: "").toString().toBoolean()
        accountDetails.isLocationLocked = (properties["LocationIsLocked"] ?: "").toString().toBoolean()
        accountDetails.isShipToUsersAllowed = (properties["AllowShipToUsers"] ?: "").toString().toBoolean()
        // The text is parsed as a double and then rounded, so "2.5" gives 3 and "4.4" gives 4,
        // while missing or non-numeric text gives 0.
        accountDetails.defaultMovableWearer = (properties["DefaultMovableWearer"] ?: "")
            .toString()
            .toDoubleOrNull()
            ?.roundToInt() ?: 0

        accountDetails.adminEmail = (properties["AdministratorEmail"] ?: "").toString()
        accountDetails.adminUserID = (properties["AdministratorUserID"] ?: "").toString()
        accountDetails.adminLastName = (properties["AdministratorLastName"] ?: "").toString()
        accountDetails.adminFirstName = (properties["AdministratorFirstName"] ?: "").toString()

        accountDetails.billingTerms = (properties["BillingTerms"] ?: "").toString()
        accountDetails.billingMethod = (properties["BillingMethod"] ?: "").toString()
        accountDetails.customerType = (properties["CustomerType"] ?: "").toString()
        accountDetails.customerServiceNumber = (properties["CustomerServiceNumber"] ?: "").toString()
        accountDetails.contractEndDate = (properties["ContractEndingDate"] ?: "").toString()
        accountDetails.contractBeginDate = (properties["ContractBeginningDate"] ?: "").toString()
        accountDetails.salesPersonLastName = (properties["SalesPersonLastName"] ?: "").toString()
        accountDetails.salesPersonFirstName = (properties["SalesPersonFirstName"] ?: "").toString()

        // Nested map for default location
        val defaultLocationMap = properties["DefaultLocation"] as? Map<String, Any?>
        defaultLocationMap?.let {
            accountDetails.defaultLocation = locationDetailsDecoder.decode(it)
        }

        return accountDetails
    }
}
