package ag.obraria.sdk.model.internal.feed

/** Feed match and tournament ids are Longs, as in the feed's other documents. */
typealias MatchId = Long
typealias TournamentId = Long
