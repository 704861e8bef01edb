/*
 * Loads tournaments for a sport type by requesting its competitions and flattening the parsed
 * groups into one list for onSuccess.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.internal.dto.SportCompetitionsResponse
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import ag.obraria.sdk.model.internal.parser.make
import ag.obraria.sdk.utils.handleErrors

private fun toTournaments(response: SportCompetitionsResponse): List<Tournament> = make(response).values.flatten()

internal suspend fun ProtobufDataSource.loadUniqueTournaments(
    type: SportType?,
    onError: (Throwable) -> Unit,
    onSuccess: (List<Tournament>) -> Unit
) {
    // A null type sends -1 as the id.
    val id = type?.let { FishnetSportId.getIdForType(type) } ?: -1L

    // Unlike the squad and stage loaders there is no take(1), so onSuccess runs for every list the
    // flow emits.
    wrappedProtoTrackingRequest(
        serializer = SportCompetitionsResponse.serializer(),
        path = ProtobufRouter(sdk).sportCompetitions(id).path,
        transform = ::toTournaments
    ).handleErrors(onError).collect(TournamentListCollector(onSuccess))
}
