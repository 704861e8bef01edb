/*
 * Loads a tournament's stages by requesting its details, turning the normalized stage map into a
 * list and passing the first result to onSuccess; onError is handed to handleErrors.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.internal.dto.TournamentDetailsResponse
import ag.obraria.sdk.model.internal.parser.normalizeStage
import ag.obraria.sdk.utils.handleErrors

import kotlinx.coroutines.flow.take

/**
 * Keeps only the map's values, in its iteration order, and drops the keys.
 */
internal fun toStages(response: TournamentDetailsResponse): List<Stage> =
    normalizeStage(response.stageRefMap).values.toList()

internal suspend fun ProtobufDataSource.loadUniqueTournamentStages(
    tournamentId: Long,
    onError: (Throwable) -> Unit,
    onSuccess: (List<Stage>) -> Unit
) {
    wrappedProtoTrackingRequest(
        serializer = TournamentDetailsResponse.serializer(),
        path = ProtobufRouter(sdk).tournamentSummary(tournamentId).path,
        transform = ::toStages
    ).handleErrors(onError).take(1).collect(StageListCollector(onSuccess))
}
