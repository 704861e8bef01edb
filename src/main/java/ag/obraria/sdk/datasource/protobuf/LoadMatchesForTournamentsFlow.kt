/*
 * Fetches summaries for the given tournament ids and passes one map from tournament to its matches
 * to onSuccess, or a thrown error to onError; no flow is built.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Tournament

internal suspend fun ProtobufDataSource.LoadMatchesForTournamentsFlow(
            tournamentIds: List<Long>, onSuccess: (Map<Tournament, List<Contest?>>) -> Unit, onError: (Throwable) -> Unit
    ) {
        try {
            val result = tournamentIds.mapNotNull {
                val summary = getTournamentSummaryInt(it)
                val tournament = summary?.tournament

                // Ids without a summary or tournament are left out of the map.
                if (summary != null && tournament != null) {
                    tournament to summary.matches
                } else null
            }.toMap()

            // This call sits inside the try, so an exception thrown by onSuccess is also sent to
            // onError.
            onSuccess(result)
        } catch (error: Throwable) {
            onError(error)
        }
    }
