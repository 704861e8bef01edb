/*
 * Loads a team's squad by requesting team details, mapping them to players via makeTeamSquad and
 * passing the list to onSuccess; onError is handed to handleErrors.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.internal.dto.TeamDetailsResponse
import ag.obraria.sdk.model.internal.parser.makeTeamSquad
import ag.obraria.sdk.utils.handleErrors

import kotlinx.coroutines.flow.take

private fun toSquad(response: TeamDetailsResponse): List<Player> = response.makeTeamSquad()

internal suspend fun ProtobufDataSource.loadTeamSquad(
    teamId: Long,
    onError: (Throwable) -> Unit,
    onSuccess: (List<Player>) -> Unit
) {
    // take(1) stops collecting after the first list, so onSuccess runs at most once per call.
    wrappedProtoTrackingRequest(
        serializer = TeamDetailsResponse.serializer(),
        path = ProtobufRouter(sdk).teamSummary(teamId).path,
        transform = ::toSquad
    ).handleErrors(onError).take(1).collect(PlayerListCollector(onSuccess))
}
