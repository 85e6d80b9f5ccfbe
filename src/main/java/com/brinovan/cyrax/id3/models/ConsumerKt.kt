/*
 * Holds one global Consumer that starts from defaults and can be replaced only through
 * updateConsumer.
 */
package com.brinovan.cyrax.id3.models

var consumer = Consumer()
    private set

fun updateConsumer(value: Consumer) {
    consumer = value
}
