// Stand-in for the app's SOAP API server (not reachable here): answers, over HTTP on 127.0.0.1,
// the Session, Users, Account, Devices and Reports operations the API client calls, from its own
// small tables (SoapData.kt). SOAP 1.1 as an .asmx service answers it: <OpResponse><OpResult>.
// User names, passwords and tokens are AES/CBC encrypted with the app's plain settings
// (src/main/res/values/settings.xml: api_app_id, crypto_psk, crypto_iv).
// Standalone: `main [port]` (default 18080); in tests `SoapStandIn().start(0)` and `port`.
package stubs.soap

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.w3c.dom.Element
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.xml.parsers.DocumentBuilderFactory

fun main(args: Array<String>) {
    val server = SoapStandIn().start(args.firstOrNull()?.toInt() ?: 18080)
    println("SOAP stand-in on http://127.0.0.1:${server.port}")
}

/** A list in an answer: each row becomes an element named [item]. */
class Many(val item: String, val rows: List<Any?>)

/** An error answer of an object operation. */
class Failure(val code: Int, val reason: String) : Exception(reason)

class SoapStandIn(
    val data: SoapData = SoapData(),
    settings: Map<String, String> = readSettings(),
    private val sessionMillis: Long = 8 * 3600_000L
) {
    private val appId = settings["api_app_id"]
    private val aesKey = SecretKeySpec(hex(settings.getValue("crypto_psk")), "AES")
    private val aesIv = IvParameterSpec(hex(settings.getValue("crypto_iv")))
    /** token -> (user id, expiry in ms) */
    private val sessions = ConcurrentHashMap<String, Pair<Int, Long>>()
    private var server: HttpServer? = null
    val port: Int get() = server!!.address.port

    fun start(port: Int = 18080): SoapStandIn {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() = server?.stop(0)

    /** Ends a session as if it had expired. */
    fun expire(token: String) = sessions.computeIfPresent(token) { _, s -> s.first to 0L }

    private fun handle(exchange: HttpExchange) {
        val (status, xml) = try {
            val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(exchange.requestBody)
            val body = children(doc.documentElement).first { it.localName == "Body" }
            val op = children(body).first()
            val args = children(op).associate { it.localName to it.textContent.trim() }
            val service = exchange.requestURI.path.trim('/').removeSuffix(".asmx")
            val result = try {
                answer(service, op.localName, args)
            } catch (f: Failure) {
                mapOf("ResponseCode" to f.code, "ActionReason" to f.reason)
            }
            200 to "<${op.localName}Response xmlns=\"${op.namespaceURI ?: ""}\">" +
                    "${xml("${op.localName}Result", result)}</${op.localName}Response>"
        } catch (e: Exception) {
            500 to "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>${esc(e.toString())}</faultstring></soap:Fault>"
        }
        val bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=" +
                "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>$xml</soap:Body></soap:Envelope>").toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/xml; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A Map answers an object operation (ResponseCode 0 first), anything else a primitive one. */
    private fun answer(service: String, op: String, a: Map<String, String>): Any? = when ("$service/$op") {
        "Session/Authentication" -> authenticate(a)
        "Session/DoesUpdateExist" -> data.isUpdateRequired(a["appVersion"] ?: "").toString()
        "Session/Deauthenticate" -> { sessions.remove(a["token"]); "0" }
        "Session/UpdatePassword", "Session/UpdateUsername", "Session/UpdateEmail" ->
            try { data.update(user(a), op, a, ::decrypt); "0" } catch (f: Failure) { f.code.toString() }
        else -> ok(data.query(service, op, user(a), a))
    }

    private fun ok(fields: Map<String, Any?>) = mapOf("ResponseCode" to 0) + fields

    private fun authenticate(a: Map<String, String>): Map<String, Any?> {
        if (a["applicationID"] != appId) throw Failure(10002, "The application is not allowed.")
        val name = decrypt(a["encryptedUserName"] ?: "")
        val user = data.users.firstOrNull { it.userName.equals(name, true) && it.password == decrypt(a["encryptedPassword"] ?: "") }
            ?: throw Failure(10003, "The user name or password is incorrect.")
        val token = UUID.randomUUID().toString().replace("-", "")
        val expires = System.currentTimeMillis() + sessionMillis
        sessions[token] = user.id to expires
        return ok(mapOf(
            "EncryptedToken" to encrypt(token),
            "ExpirationDate" to utc(Date(expires)),
            "IsLegacy" to false,
            "Account" to user.accountId,
            "ActionRequired" to user.action,
            "ActionReason" to if (user.action.isEmpty()) "" else "Your password must be changed."
        ))
    }

    /** The signed-in user of the token; an unknown or expired token fails with 10001. */
    private fun user(a: Map<String, String>): SoapData.User {
        val (id, expires) = sessions[a["token"]]?.takeIf { it.second > System.currentTimeMillis() }
            ?: throw Failure(10001, "The session is not valid.")
        return data.users.first { it.id == id }
    }

    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, aesKey, aesIv) }
    private fun encrypt(text: String) = cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray())
        .joinToString("") { "%02x".format(it) }
    private fun decrypt(hexText: String) =
        runCatching { String(cipher(Cipher.DECRYPT_MODE).doFinal(hex(hexText))) }.getOrDefault("")

    companion object {
        val dateFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

        /** A date with its offset, as ExpirationDate and activity dates carry it. */
        fun utc(d: Date) = dateFormat.apply { timeZone = TimeZone.getTimeZone("UTC") }.format(d) + "+00:00"

        /** The app's settings.xml strings (path: system property soap.settings, else the project's). */
        fun readSettings(): Map<String, String> {
            val file = File(System.getProperty("soap.settings") ?: "src/main/res/values/settings.xml")
            val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
            val strings = doc.getElementsByTagName("string")
            return (0 until strings.length).map { strings.item(it) as Element }
                .associate { it.getAttribute("name") to it.textContent.trim() }
        }

        fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

        /** Maps become child elements, Many repeated elements, dates yyyy-MM-dd'T'HH:mm:ss. */
        fun xml(name: String, value: Any?): String = "<$name>" + when (value) {
            is Map<*, *> -> value.entries.joinToString("") { xml(it.key.toString(), it.value) }
            is Many -> value.rows.joinToString("") { xml(value.item, it) }
            is Date -> dateFormat.format(value)
            null -> ""
            else -> esc(value.toString())
        } + "</$name>"

        private fun children(e: Element) =
            (0 until e.childNodes.length).mapNotNull { e.childNodes.item(it) as? Element }
    }
}
