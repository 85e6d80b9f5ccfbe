/*
 * Wraps a list as one SoapObject and adds each item's serialized form as a child property. Every
 * child shares the same itemKey, so a list of three doses yields three children with that key. An
 * empty list gives an object with no properties.
 */
package com.velritra.instadose.apiclient.soap.serialization

import org.ksoap2.serialization.SoapObject

internal open class SoapObjectListSerializer<T>(
        private val itemKey: String = "",
        itemSerializer: SoapObjectSerializer<in T>
) : SoapObjectSerializer<List<T>>() {

    private val itemSerializer: SoapObjectSerializer<T>

    init {
        @Suppress("UNCHECKED_CAST")
        this.itemSerializer = itemSerializer as SoapObjectSerializer<T>
    }

    override fun serialize(item: List<T>): SoapObject {
        val serialized = SoapObject(namespace, name)

        item.forEach { serialized.addProperty(itemKey, itemSerializer.serialize(it)) }

        return serialized
    }
}
