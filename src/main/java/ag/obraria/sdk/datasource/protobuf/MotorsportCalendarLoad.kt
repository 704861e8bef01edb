/*
 * Fetches one motorsport calendar by id and hands it to a callback. The request uses the router's
 * calendar path for id and the CalendarResponse serializer, and maps the result through
 * toCalendar. The flow then goes through handleErrors(onError) before MotorsportCalendarCollector
 * delivers it.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.internal.dto.CalendarResponse
import ag.obraria.sdk.model.internal.parser.make
import ag.obraria.sdk.model.sports.motorsport.MotorsportCalendar
import ag.obraria.sdk.utils.handleErrors
import kotlinx.coroutines.flow.take

internal class MotorsportCalendarLoad(private val dataSource: ProtobufDataSource,
                                      private val id: Long,
                                      private val onError: (error: Throwable) -> Unit,
                                      private val onCalendar: (calendar: MotorsportCalendar) -> Unit) {
    /**
     * take(1) cancels the flow after its first value, so onCalendar runs at most once per invoke.
     */
    suspend operator fun invoke() {
        // Only the first result is delivered
        dataSource.wrappedProtoTrackingRequest(CalendarResponse.serializer(),
            ProtobufRouter(dataSource.sdk).getMotorsportCalendar(id).path, ::toCalendar).handleErrors(onError).take(1).collect(
            MotorsportCalendarCollector(onCalendar))
    }

    private fun toCalendar(calendarResponse: CalendarResponse): MotorsportCalendar {
        return calendarResponse.make()
    }
}
