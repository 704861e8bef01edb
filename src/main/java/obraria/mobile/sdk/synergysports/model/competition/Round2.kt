package obraria.mobile.sdk.synergysports.model.competition

data class Round2(
    val id: String,
    val name: String?,
    val number: String?,
    val sortOrder: Int?
) {
    /**
     * Printed as "Round(...)" without the 2 suffix, listing every field.
     */
    override fun toString(): String =
        "Round(id=$id, name=$name, number=$number, sortOrder=$sortOrder)"
}

/** The same round model, under the name the mappers use. */
typealias Round = Round2
