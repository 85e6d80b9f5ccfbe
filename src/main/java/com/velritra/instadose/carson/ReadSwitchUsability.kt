package com.velritra.instadose.carson

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Posts enabled/disabled [Info] events with [postOnEnabled]/[postOnDisabled]
 * to listeners added with [register] and removed with [unregister].
 * */
class ReadSwitchUsability {
  data class Info(
    val enabled: Boolean,
    val anyValue: Any? = null,
  )

  companion object {
    /**
     * With no replay, an event posted while nothing is collecting is dropped, so a listener only
     * sees posts made after it registers.
     */
    private val sharedFlow: MutableSharedFlow<Info> by lazy { MutableSharedFlow() }
    private val sharedFlowJobs by lazy { mutableMapOf<String, Job>() }
    private val sharedFlowScope by lazy { MainScope() }

    fun postOnEnabled(any: Any? = null) = post(Info(true, any))

    fun postOnDisabled(any: Any? = null) = post(Info(false, any))

    fun register(name: String, block: (Info) -> Unit) =
      this.apply {
        // Cancelling the old job first makes re-registering a name replace its listener rather
        // than add a second one.
        sharedFlowJobs.remove(name)?.cancel()

        sharedFlowJobs[name] =
          sharedFlowScope.launch {
            // Collecting a shared flow never completes, so this job runs until unregister or a
            // later register cancels it.
            sharedFlow.collect {
              block(it)
            }
          }
      }

    fun unregister(name: String) =
      this.apply {
        sharedFlowJobs.remove(name)?.cancel()
      }

    private fun post(info: Info) =
      this.apply {
        // Emit suspends, so it is launched in MainScope rather than called directly.
        sharedFlowScope.launch {
          sharedFlow.emit(info)
        }
      }
  }
}
