/*
 * A serializable favourite record. When id or tagId is missing from the input, it decodes as zero.
 */
package ag.obraria.mdp.favourites

import kotlinx.serialization.Serializable

@Serializable
data class MDPFavouriteItem(val id: Long = 0, val tag: String, val tagId: Long = 0L)
