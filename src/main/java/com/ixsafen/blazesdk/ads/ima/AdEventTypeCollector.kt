/*
 * Forwards only the type of each IMA ad event to the wrapped downstream collector, dropping the
 * rest of the event.
 */
package com.ixsafen.blazesdk.ads.ima

import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent

import kotlinx.coroutines.flow.FlowCollector

class AdEventTypeCollector(private val downstream: FlowCollector<BlazeIMAHandlerEventType>) :
    FlowCollector<BlazeImaAdEvent> {
    override suspend fun emit(value: BlazeImaAdEvent) {
        downstream.emit(value.type)
    }
}
