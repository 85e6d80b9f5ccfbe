/*
 * Keeps one shared Consumer; updateConsumer swaps it, getConsumer returns the stored reference.
 */
@file:JvmName("ConsumerKt")

package com.brinovan.cyrax.id2plus.models

private var consumer = Consumer("", "", "")

fun updateConsumer(value: Consumer) {
    consumer = value
}

fun getConsumer(): Consumer = consumer
