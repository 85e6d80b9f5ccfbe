/*
 * Runs one SOAP call and turns its reply into a Result. start builds a request from parameters and
 * wraps it in a SOAP 1.1 envelope. It sends the envelope inside an async block, then either
 * returns a primitive reply as text or checks ResponseCode and passes the flattened map from toMap
 * to the decoder. The Deferred is kept in task so that stop can cancel it, and start refuses to
 * run while task is set. Each failure is logged to Log when isDebug is true and to logger when it
 * is set.
 */
package com.velritra.instadose.apiclient.soap.resource

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.hasNoNetworkAvailable
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.concurrency.async
import com.velritra.instadose.core.errors.InternalError
import com.velritra.instadose.core.errors.errorMessage
import com.velritra.instadose.core.errors.internalErrorMessage
import com.velritra.instadose.core.models.Decoding
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.models.IError
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.coroutines.Deferred

import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.KvmSerializable
import org.ksoap2.serialization.PropertyInfo
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

internal class ResourceOperation<T>(
    private val serviceURL: String = "",
    private val actionURL: String = "",
    private val namespace: String = "",
    private val actionName: String = "",
    private val parameters: Map<String, Any> = HashMap(),
    private var decoder: Decoding<T>? = null,
    private var isPrimitive: Boolean = false,
) {
    /**
     * Assigned by start once the async job exists; start returns a CURRENTLY_REQUESTING error
     * whenever this is non-null.
     */
    private var task: Deferred<Result<T>>? = null

    /**
     * Suspends until the job ends; gives Err for transport failures, wrong response shapes, a
     * missing or nonzero ResponseCode or a null decoder, and Okay otherwise.
     */
    suspend fun start(): Result<T> {
        if (task != null) {
            val message = internalErrorMessage(InternalError.CURRENTLY_REQUESTING)
            val error = Error(message = message)

            if (isDebug) Log.error(message.toLogMessage())
            logger?.writeConsole(LogLevel.ERROR, error.message)

            return Err(error)
        }

        // Running the work through async yields a Deferred that can be stored in task and
        // cancelled by stop.
        val deferredTask = async {

            //region Create Request
            val request = createRequest()

            //region Create Envelope
            val envelope = createEnvelope(request)

            //region Send Request and Get Response
            var error: IError? = null
            var response: Any? = null

            try {
                // ksoap2 reads the second argument as a timeout in milliseconds, so 1800000 allows
                // 30 minutes.
                val transport = HttpTransportSE(serviceURL, 1800000)
                // Debug mode makes the transport keep the request and response dumps that are
                // logged just below.
                if (isDebug || logger != null)
                    transport.debug = true
                transport.call(actionURL, envelope)

                if (isDebug) {
                    Log.debug("requestDump: ${transport.requestDump}".toLogMessage())
                    Log.debug("responseDump: ${transport.responseDump}".toLogMessage())
                }

                logger?.writeConsole(LogLevel.VERBOSE, "requestDump: ${transport.requestDump}")
                logger?.writeConsole(LogLevel.VERBOSE, "responseDump: ${transport.responseDump}")

                // Read only after call returned without throwing, so it holds the parsed body.
                response = envelope.response
            } catch (e: SocketTimeoutException) {
                // A timeout maps to a fixed error-code message, while parse and I/O failures keep
                // the exception's own message.
                error = Error(message = errorMessage(-200000))
            } catch (e: XmlPullParserException) {
                error = Error(message = e.localizedMessage)
            } catch (e: IOException) {
                error = Error(message = e.localizedMessage)
            }

            if(error != null) {
                // With no network, whichever exception was caught is reported as the same generic
                // network message.
                if (hasNoNetworkAvailable()) error = Error(message = "The network is not available")
                return@async Err(error)
            }
            //endregion

            //region If this is a primitive, return it early
            if(isPrimitive) {
                // Primitive mode needs a SoapPrimitive reply, and its text is cast unchecked to T,
                // so this path suits a T of String.
                val message: String = (response as? SoapPrimitive)?.toString()
                    ?: run {
                        val incompatiblePrimitiveError = Error(message = internalErrorMessage(InternalError.INCOMPATIBLE_PRIMITIVE_TYPE))

                        if(isDebug) Log.error(incompatiblePrimitiveError.message.toLogMessage())
                        logger?.writeConsole(LogLevel.ERROR, incompatiblePrimitiveError.message)

                        return@async Err(incompatiblePrimitiveError)
                    }
                return@async Okay(message as T)
            }
            //endregion

            //region Request error check
            val responseObject = response as? SoapObject

            // Any reply that is not a SoapObject, including null, ends here.
            if(responseObject == null) {
                val nullResponseError = Error(message = internalErrorMessage(InternalError.NULL_RESPONSE))

                if(isDebug) Log.error(nullResponseError.message.toLogMessage())
                logger?.writeConsole(LogLevel.ERROR, nullResponseError.message)

                return@async Err(nullResponseError)
            }

            // ResponseCode must be a primitive whose text parses as an Int; for example, "0" gives
            // 0 and passes the check below.
            val responseCode = (responseObject.getProperty("ResponseCode") as? SoapPrimitive)?.toString()?.toInt()
                ?: run {
                    val nullResponseCodeError = Error(message = internalErrorMessage(InternalError.NULL_RESPONSE_CODE))

                    if(isDebug) Log.error(nullResponseCodeError.message.toLogMessage())
                    logger?.writeConsole(LogLevel.ERROR, nullResponseCodeError.message)

                    return@async Err(nullResponseCodeError)
                }

            if(responseCode != 0) {
                // A nonzero code prefers a non-empty ActionReason as the message; for example,
                // code 5 with an empty ActionReason falls back to errorMessage(5).
                val actionReason = if(responseObject.hasProperty("ActionReason"))
                    (responseObject.getProperty("ActionReason") as? SoapPrimitive)?.toString() else null
                val errorMessage = if(actionReason.isNullOrEmpty()) errorMessage(responseCode) else actionReason
                val unknownError = Error(code = responseCode, message = errorMessage)

                if(isDebug) Log.error(unknownError.message.toLogMessage())
                logger?.writeConsole(LogLevel.ERROR, unknownError.message)

                return@async Err(unknownError)
            }
            //endregion

            //region Extract result using decoder
            val _decoder = decoder ?: run {
                // The decoder is checked only after the response code passed, so a server error is
                // reported even when no decoder is set.
                val nullDecoderError = Error(message = internalErrorMessage(InternalError.NULL_DECODER))
                if(isDebug) Log.error(nullDecoderError.message.toLogMessage())
                logger?.writeConsole(LogLevel.ERROR, nullDecoderError.message)
                return@async Err(nullDecoderError)
            }

            // The decoder receives the whole flattened response, ResponseCode included.
            Okay(_decoder.decode(responseObject.toMap()))

        }

        // Stored before awaiting so that stop can reach the job while it runs.
        this.task = deferredTask

        return deferredTask.await()
    }

    fun stop(): Boolean {
        // Returns false if start never created a job; otherwise it cancels and returns true, even
        // when the job already finished.
        val currentTask = task ?: return false
        currentTask.cancel()
        return true
    }

    /**
     * KvmSerializable values are wrapped in a PropertyInfo carrying their runtime class so ksoap2
     * serializes them as complex types; other values are added by name directly.
     */
    private fun createRequest(): SoapObject {
        val request = SoapObject(namespace, actionName)
        parameters.forEach { (key, value) ->
            if (value is KvmSerializable) {
                val propertyInfo = PropertyInfo()
                propertyInfo.type = value::class.java
                propertyInfo.name = key
                propertyInfo.value = value
                request.addProperty(propertyInfo)
            }
            else
                request.addProperty(key, value)
        }
        return request
    }

    private fun createEnvelope(request: SoapObject): SoapSerializationEnvelope {
        // SOAP 1.1 with dotNet enabled, implicit types and no adornments, which keeps the XML free
        // of ksoap2's extra type annotations.
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.dotNet = true
        envelope.implicitTypes = true
        envelope.setAddAdornments(false)
        envelope.setOutputSoapObject(request)
        return envelope
    }
}

//region Extensions
fun SoapObject.toMap(): Map<String, Any?> {
    // Children are visited in order; nested objects become maps, primitives become text, and a
    // repeated name collects its values into a list, e.g. two Item elements "a" and "b" give Item
    // = ["a", "b"].
    val map = mutableMapOf<String, Any?>()
    // One PropertyInfo is reused and cleared before each fill, so no name carries over between
    // children.
    val propertyInfo = PropertyInfo()

    for (i in 0 until propertyCount) {
        val obj = getProperty(i)

        if(obj is SoapObject) {
            propertyInfo.clear()
            getPropertyInfo(i, propertyInfo)

            if(map.containsKey(propertyInfo.name)) {
                val soapObjectMap = obj.toMap()
                val arr = map[propertyInfo.name]

                if (arr is ArrayList<*>) {
                    (arr as ArrayList<Any?>).add(soapObjectMap)
                } else {
                    // On a name's second occurrence, the stored single value and the new one are
                    // wrapped into a fresh list.
                    val list = ArrayList<Any?>()
                    if(arr != null) list.add(arr)
                    list.add(soapObjectMap)
                    map[propertyInfo.name] = list
                }
            } else {
                // A nested object with no children is stored as "" so that it reads like empty
                // text.
                map[propertyInfo.name] = obj.toMap().ifEmpty { "" }
            }
        }
        else if(obj is SoapPrimitive) {
            propertyInfo.clear()
            getPropertyInfo(i, propertyInfo)

            if(map.containsKey(propertyInfo.name)) {
                val arr = map[propertyInfo.name]

                if (arr is MutableList<*>) {
                    (arr as MutableList<Any?>).add(obj.toString())
                } else {
                    val list = ArrayList<Any?>()
                    if(arr != null) list.add(arr)
                    list.add(obj.toString())
                    map[propertyInfo.name] = list
                }
            } else {
                // A primitive is kept as its text, so numbers and booleans arrive as strings for
                // the decoder.
                map[propertyInfo.name] = obj.toString()
            }
        }
    }

    return map
}
//endregion
