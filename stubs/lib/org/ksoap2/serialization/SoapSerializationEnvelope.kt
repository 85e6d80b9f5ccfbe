// Stand-in for ksoap2 (not served): a SOAP 1.1 envelope in the .NET form the API client sets up
// (dotNet, implicit types, no id/root adornments): the body element carries the service
// namespace as its default namespace and its children are plain, untyped elements.
package org.ksoap2.serialization

import org.ksoap2.SoapEnvelope
import org.w3c.dom.Element
import org.xmlpull.v1.XmlPullParserException
import org.xml.sax.SAXException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory

class SoapSerializationEnvelope(version: Int) : SoapEnvelope(version) {
    var dotNet = false
    var implicitTypes = false
    private var addAdornments = true
    private var bodyOut: SoapObject? = null
    /**
     * Here a SOAP Fault is thrown by parse and never stored, and response gives only the first
     * child. ksoap2 keeps the fault in bodyIn and, when the answer has several children, returns
     * them all in a Vector.
     */
    var bodyIn: SoapObject? = null

    /** The first child of the answer element (`<OpResult>`), or null without one. */
    val response: Any?
        get() = bodyIn?.takeIf { it.propertyCount > 0 }?.getProperty(0)

    fun setAddAdornments(value: Boolean) {
        addAdornments = value
    }

    fun setOutputSoapObject(value: SoapObject) {
        bodyOut = value
    }

    override fun write(): String {
        val body = bodyOut ?: return ""
        val out = StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
        out.append("<v:Envelope xmlns:v=\"$ENV\"><v:Header /><v:Body>")
        out.append("<${body.name} xmlns=\"${escape(body.namespace ?: "")}\">")
        writeChildren(body, out)
        out.append("</${body.name}></v:Body></v:Envelope>")
        return out.toString()
    }

    private fun writeChildren(obj: SoapObject, out: StringBuilder) {
        val info = PropertyInfo()
        for (i in 0 until obj.propertyCount) {
            obj.getPropertyInfo(i, info)
            val value = info.value
            out.append("<${info.name}>")
            when (value) {
                is SoapObject -> writeChildren(value, out)
                // xsd:dateTime, as a .NET service reads it
                is Date -> out.append(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(value))
                else -> out.append(escape(value?.toString() ?: ""))
            }
            out.append("</${info.name}>")
        }
    }

    private fun escape(s: String) =
        s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    override fun parse(input: InputStream) {
        val doc = try {
            DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(input)
        } catch (e: SAXException) {
            throw XmlPullParserException(e.message)
        }
        val body = children(doc.documentElement).firstOrNull { it.localName == "Body" }
            ?: throw XmlPullParserException("no SOAP Body")
        val answer = children(body).firstOrNull() ?: return
        if (answer.localName == "Fault")
            throw IOException(children(answer).firstOrNull { it.localName == "faultstring" }?.textContent ?: "SOAP Fault")
        bodyIn = read(answer) as? SoapObject ?: SoapObject(answer.namespaceURI, answer.localName)
    }

    private fun read(e: Element): Any {
        val kids = children(e)
        if (kids.isEmpty()) return SoapPrimitive(e.namespaceURI, e.localName, e.textContent)
        val obj = SoapObject(e.namespaceURI, e.localName)
        kids.forEach { kid ->
            obj.addProperty(PropertyInfo().also {
                it.name = kid.localName
                it.namespace = kid.namespaceURI
                it.value = read(kid)
            })
        }
        return obj
    }

    private fun children(e: Element): List<Element> =
        (0 until e.childNodes.length).mapNotNull { e.childNodes.item(it) as? Element }
}
