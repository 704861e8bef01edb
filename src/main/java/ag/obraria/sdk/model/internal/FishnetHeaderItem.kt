/*
 * Serializable header entry pairing a name with a column; teamtypeid and datapriority default to
 * null.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetHeaderItem(
  val name: String,
  val column: String,
  val teamtypeid: Long? = null,
  val datapriority: Long? = null
)
