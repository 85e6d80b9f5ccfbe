package com.velritra.instadose.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a number from 0 to the end [duration] with a delay after each of [interval]
 * [duration] The number to count to
 */
class TickerEmitter(private val duration: Long, private val interval: Long) : suspend (FlowCollector<Long>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Long>) {
    // The range includes duration, so a duration of 3 emits 0, 1, 2 and 3, with a delay after the
    // last value as well.
    for (i in 0..duration) {
      collector.emit(i)
      delay(interval)
    }
  }
}
