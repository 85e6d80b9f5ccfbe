package com.velritra.instadose.core.models

/**
 * Decodes one flat property map into LocationDetails; billing and shipping decoders are injectable
 * so tests can substitute their own Decoding implementations.
 */
class LocationDetailsDecoder(
    private val billingDecoder: Decoding<CheckoutDetails> = CheckoutDetailsDecoder("Billing"),
    private val shippingDecoder: Decoding<CheckoutDetails> = CheckoutDetailsDecoder("Shipping")
) : Decoding<LocationDetails> {
    override fun decode(properties: Map<String, Any>): LocationDetails =
        LocationDetails().apply {
            id = properties.getAs("ID") ?: ""
            name = properties.getAs("Name") ?: ""
            code = properties.getAs("Code") ?: ""
            timeZone = properties.getAs("TimeZoneName") ?: ""
            doseUnitOfMeasure = properties.getAs("DoseUnitsOfMeasure") ?: ""
            // Missing or non-matching values fall back to defaults here rather than failing.
            minimumReportableDose = properties.getAs("MinimumReportableDose") ?: 0.0
            active = properties.getAs("Active") ?: false
            default = properties.getAs("Default") ?: false
            areAddressesMatched = properties.getAs("AddressesMatch") ?: false
            // Billing and shipping both read the same whole map, not a nested entry, so each
            // decoder picks its own keys from it.
            billing = billingDecoder.decode(properties)
            shipping = shippingDecoder.decode(properties)
        }
}
