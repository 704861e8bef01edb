/*
 * Fetches the summary of one race stage by id and delivers it to onSummary. The router's
 * stage-details path for id is requested with the F1StageDetailsResponse serializer, and
 * toRaceSummary maps the decoded response. The flow passes through handleErrors(onError) before
 * RaceSummaryCollector receives it.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.internal.dto.F1StageDetailsResponse
import ag.obraria.sdk.model.internal.parser.make
import ag.obraria.sdk.model.sports.motorsport.RaceSummary
import ag.obraria.sdk.utils.handleErrors
import kotlinx.coroutines.flow.take

internal class RaceSummaryLoad(private val dataSource: ProtobufDataSource,
                               private val id: Long,
                               private val onError: (error: Throwable) -> Unit,
                               private val onSummary: (raceSummary: RaceSummary) -> Unit) {
    /**
     * take(1) ends collection after one summary.
     */
    suspend operator fun invoke() {
        // Only the first result is delivered
        dataSource.wrappedProtoTrackingRequest(F1StageDetailsResponse.serializer(),
            ProtobufRouter(dataSource.sdk).getRaceStageDetails(id).path, ::toRaceSummary).handleErrors(onError).take(1).collect(
            RaceSummaryCollector(onSummary))
    }

    private fun toRaceSummary(response: F1StageDetailsResponse): RaceSummary {
        return response.make()
    }
}
