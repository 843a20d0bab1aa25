package flow.adapter

import kotlinx.coroutines.channels.SendChannel
import app.flow.channels.FlowCollector

/**
 * Forwards every emitted value to [delegate].
 */
class FlowCollectorAdapter<T>(private val delegate: SendChannel<T>) :
  FlowCollector<T> {
  /**
   * Suspends while the channel cannot accept the value, so a slow receiver holds back the emitter.
   */
  override suspend fun emit(value: T) {
    delegate.send(value)
  }
}
