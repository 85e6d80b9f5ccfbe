/*
 * Binds the list serializer to DoseSerializer, so each dose becomes one ID2Dose element.
 */
package com.velritra.instadose.apiclient.soap.serialization

import com.velritra.instadose.core.models.Dose

internal class DosesSerializer : SoapObjectListSerializer<Dose>(
        itemKey = "ID2Dose",
        itemSerializer = DoseSerializer()
)
