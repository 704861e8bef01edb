package ag.obraria.mobile.sdk.synergysports.model.match.event

/**
 * Timeline item with an id and a timestamp (match events and commentary), so both kinds can be
 * merged and ordered in one list.
 */
interface Identifiable {
    val id: String

    val timestamp: Long
}
