package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.TournamentSummary
import ag.obraria.sdk.model.internal.dto.TennisTournamentDetailsResponse
import ag.obraria.sdk.model.internal.dto.TournamentDetailsResponse
import ag.obraria.sdk.model.internal.parser.make

internal class TournamentSummaryFunction(private val sportType: SportType?,
                                         private val dataSource: ProtobufDataSource,
                                         private val id: Long) : Function1<Any, TournamentSummary> {
    override operator fun invoke(response: Any): TournamentSummary {
        // Only TENNIS expects a TennisTournamentDetailsResponse and passes id along. A null or any
        // other sport casts to TournamentDetailsResponse, and a mismatched response throws
        // ClassCastException.
        return if (sportType == SportType.TENNIS) {
            (response as TennisTournamentDetailsResponse).make(dataSource.sdk, id)
        } else {
            (response as TournamentDetailsResponse).make(dataSource.sdk)
        }
    }
}
