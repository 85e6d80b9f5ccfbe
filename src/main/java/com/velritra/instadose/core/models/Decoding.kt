/*
 * Defines a contract that turns a string-keyed property map into a T.
 */
package com.velritra.instadose.core.models

/**
 * Covariant out T lets a Decoding<Sub> serve as Decoding<Super>.
 */
interface Decoding<out T> {
   fun decode(properties: Map<String, Any?>) : T
}
