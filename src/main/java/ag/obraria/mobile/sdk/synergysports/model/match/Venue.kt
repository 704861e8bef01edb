package ag.obraria.mobile.sdk.synergysports.model.match

/**
 * Information about a match venue
 *
 * @property id of the venue
 * @property name of the venue
 * @property capacity of the venue
 * @property address of the venue
 */
public data class Venue(
    public val id: String,
    public val name: String,
    public val capacity: Int?,
    public val address: Address,
)
