/*
 * Copies properties[listKey][itemKey] into a new list of strings. A missing key or a value that is
 * not a list gives an empty list.
 */
package com.velritra.instadose.core.models

class ListOfStringDecoder(
    private val listKey: String = "",
    private val itemKey: String = ""
) : Decoding<List<String>> {
    override fun decode(properties: Map<String, Any?>): List<String> {
        val list = mutableListOf<String>()
        val map = properties[listKey] as? Map<*, *>
        val itemObject = map?.get(itemKey) as? List<String>
        itemObject?.let { obj ->
            if (obj.isNotEmpty()) list.addAll(
                obj
            )
        }
        return list
    }
}
