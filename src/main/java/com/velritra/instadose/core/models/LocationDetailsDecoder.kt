/*
 * Builds a LocationDetails from one flat property map, reading scalar fields by key and passing
 * the billing and shipping parts to two separate CheckoutDetails decoders.
 */
package com.velritra.instadose.core.models

/**
 * Both nested decoders can be replaced through the constructor; by default each is a
 * CheckoutDetailsDecoder given "Billing" or "Shipping".
 */
class LocationDetailsDecoder(
    private val billingDecoder: Decoding<CheckoutDetails> = CheckoutDetailsDecoder("Billing"),
    private val shippingDecoder: Decoding<CheckoutDetails> = CheckoutDetailsDecoder("Shipping")
) : Decoding<LocationDetails> {
    override fun decode(properties: Map<String, Any?>): LocationDetails =
        LocationDetails().apply {
            // When valueAs yields null for a key, the field gets a default of an empty string, 0.0
            // or false.
            id = properties.valueAs("ID") ?: ""
            name = properties.valueAs("Name") ?: ""
            code = properties.valueAs("Code") ?: ""
            timeZone = properties.valueAs("TimeZoneName") ?: ""
            doseUnitOfMeasure = properties.valueAs("DoseUnitsOfMeasure") ?: ""
            minimumReportableDose = properties.valueAs("MinimumReportableDose") ?: 0.0
            isActive = properties.valueAs("Active") ?: false
            isDefault = properties.valueAs("Default") ?: false
            areAddressesMatched = properties.valueAs("AddressesMatch") ?: false
            // Both nested decoders receive the whole map, not a sub-map.
            billing = billingDecoder.decode(properties)
            shipping = shippingDecoder.decode(properties)
        }
}
