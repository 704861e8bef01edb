package ag.obraria.sdk.model.core

/**
 * order is optional and defaults to null; id overrides ObrariaModel's.
 */
data class Position(
        override val id: Long,
        val type: PositionType,
        val name: String,
        val shortName: String,
        val abbr: String,
        val order: Int? = null
) : ObrariaModel()
