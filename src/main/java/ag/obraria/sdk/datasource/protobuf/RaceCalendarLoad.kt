/*
 * Fetches the race calendar, which takes no id, as a list of stages. The request decodes a list of
 * StageDTO with ListSerializer and maps it through toStages. It runs through
 * handleErrors(onError), and RaceCalendarCollector hands the result to onStages.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.internal.dto.StageDTO
import ag.obraria.sdk.model.internal.parser.make
import ag.obraria.sdk.utils.handleErrors
import kotlinx.coroutines.flow.take
import kotlinx.serialization.builtins.ListSerializer

internal class RaceCalendarLoad(private val dataSource: ProtobufDataSource,
                                private val onError: (error: Throwable) -> Unit,
                                private val onStages: (stages: List<Stage>) -> Unit) {
    suspend operator fun invoke() {
        // Only the first result is delivered
        dataSource.wrappedProtoTrackingRequest(ListSerializer(StageDTO.serializer()),
            ProtobufRouter(dataSource.sdk).getRaceCalendar().path, ::toStages).handleErrors(onError).take(1).collect(
            RaceCalendarCollector(onStages))
    }

    /**
     * Converts each DTO in order, so an empty response gives an empty list.
     */
    private fun toStages(stagesDto: List<StageDTO>): List<Stage> {
        return stagesDto.map { stageDto -> stageDto.make() }
    }
}
