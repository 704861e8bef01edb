/*
 * Plain wrapper around a sport list, without data class equality.
 */
package ag.obraria.sdk.model.core

class Sports(
    val sports: List<Sport>
)
