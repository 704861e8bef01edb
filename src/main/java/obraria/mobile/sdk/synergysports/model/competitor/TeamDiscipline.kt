/*
 * Indoor or outdoor team discipline; an empty code decodes as UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TeamDiscipline {
    INDOOR,
    OUTDOOR,
    @SerialName("")
    UNKNOWN,
}
