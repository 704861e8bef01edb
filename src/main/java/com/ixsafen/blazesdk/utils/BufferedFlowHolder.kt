package com.ixsafen.blazesdk.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A class that holds a [MutableSharedFlow] along with a recent emission.
 *
 * @property flow A shared flow used for emitting events of any type.
 * @property value The last recent emission.
 */
internal class BufferedFlowHolder(
    value: Any?,
    replay: Int = 0,
    extraBufferCapacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) {
    val flow = MutableSharedFlow<Any?>(replay, extraBufferCapacity, onBufferOverflow)

    /**
     * Volatile, so a write on one thread is seen by readers on others. It is set separately and is
     * not updated by emissions to flow.
     */
    @Volatile
    var value: Any? = value
}
