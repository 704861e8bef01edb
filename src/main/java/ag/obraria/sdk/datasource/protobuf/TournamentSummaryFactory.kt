/*
 * Maps a raw tournament details response to a TournamentSummary, choosing the response type and
 * parser by sport.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.TournamentSummary
import ag.obraria.sdk.model.internal.dto.TennisTournamentDetailsResponse
import ag.obraria.sdk.model.internal.dto.TournamentDetailsResponse
import ag.obraria.sdk.model.internal.parser.make

/**
 * Implements the function type, so an instance can be passed wherever an (Any) ->
 * TournamentSummary is expected.
 */
internal class TournamentSummaryFactory(private val sportType: SportType?, private val source: ProtobufDataSource, private val tournamentId: Long): (Any) -> TournamentSummary {

    override fun invoke(resp: Any) = when (sportType) {
        // Only tennis casts to the tennis DTO and passes the tournament id; every other sport, and
        // null, takes the generic branch.
        SportType.TENNIS -> (resp as TennisTournamentDetailsResponse).make(source.sdk, tournamentId)
        else -> (resp as TournamentDetailsResponse).make(source.sdk)
    }
}
