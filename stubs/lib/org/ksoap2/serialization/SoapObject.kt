// Stand-in for ksoap2 (not served): the request and answer tree (SoapObject, SoapPrimitive,
// PropertyInfo, KvmSerializable), with the members the API client calls.
package org.ksoap2.serialization

/** Marks values that serialize as nested elements. */
interface KvmSerializable

class PropertyInfo {
    var name: String = ""
    var namespace: String? = null
    var type: Any? = null
    var value: Any? = null

    fun clear() {
        name = ""
        namespace = null
        type = null
        value = null
    }
}

/** A leaf element: its text. */
class SoapPrimitive(val namespace: String?, val name: String, private val value: String) {
    override fun toString() = value
}

/** An element with child elements; a name may repeat (lists). */
class SoapObject(val namespace: String?, val name: String) : KvmSerializable {
    private val properties = mutableListOf<PropertyInfo>()

    val propertyCount: Int
        get() = properties.size

    fun addProperty(info: PropertyInfo): SoapObject {
        properties.add(info)
        return this
    }

    fun addProperty(name: String, value: Any?): SoapObject =
        addProperty(PropertyInfo().also { it.name = name; it.value = value })

    fun getProperty(index: Int): Any? = properties[index].value

    /** The first child of that name, or null when there is none. */
    fun getProperty(name: String): Any? = properties.firstOrNull { it.name == name }?.value

    /**
     * Callers can test with this first. In ksoap2, getProperty(name) throws for a name that is
     * absent, unlike the null given here.
     */
    fun hasProperty(name: String) = properties.any { it.name == name }

    fun getPropertyInfo(index: Int, info: PropertyInfo) {
        val p = properties[index]
        info.name = p.name
        info.namespace = p.namespace
        info.type = p.type
        info.value = p.value
    }
}
