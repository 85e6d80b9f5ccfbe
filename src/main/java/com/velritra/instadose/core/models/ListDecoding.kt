/*
 * Turns a nested property map into a list of items by reading properties[listKey][itemKey] and
 * passing each entry to itemDecoder. Subclasses supply the keys and the decoder.
 */
package com.velritra.instadose.core.models

open class ListDecoding<T>(
    private val listKey: String = "",
    private val itemKey: String = "",
    private val itemDecoder: Decoding<T>? = null
) : Decoding<List<T>> {
    override fun decode(properties: Map<String, Any?>): List<T> {
        val list = mutableListOf<T>()
        // Without an item decoder, the result is empty whatever the input holds.
        if (itemDecoder == null) return list
        val map = properties[listKey] as? Map<*, *>
        val collection = map?.get(itemKey) as? List<*>
        if (collection != null)
            collection.forEach { obj ->
                list.add(itemDecoder.decode(obj as Map<String, Any?>))
            }
        else {
            // A single item arrives as a map rather than a list
            val itemObject = map?.get(itemKey) as? Map<*, *>
            // If the key is missing or holds neither a list nor a map, the list stays empty.
            itemObject?.let { obj ->
                list.add(itemDecoder.decode(obj as Map<String, Any?>))
            }
        }
        return list
    }

}
