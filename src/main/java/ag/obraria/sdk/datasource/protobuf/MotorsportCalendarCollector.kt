/*
 * Adapts a calendar callback to a FlowCollector, so each value the flow emits is passed straight
 * to onCalendar.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.sports.motorsport.MotorsportCalendar
import kotlinx.coroutines.flow.FlowCollector

internal class MotorsportCalendarCollector(
    val onCalendar: (calendar: MotorsportCalendar) -> Unit
) : FlowCollector<MotorsportCalendar> {
    override suspend fun emit(value: MotorsportCalendar) {
        onCalendar(value)
    }
}
