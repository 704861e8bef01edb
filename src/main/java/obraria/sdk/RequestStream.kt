package obraria.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state, so every collector sees the same empty stream.
 */
object RequestStream
{
    // Emits nothing; the stream completes immediately.
    suspend operator fun invoke(collector: FlowCollector<ByteArray>)
    {

    }
}
