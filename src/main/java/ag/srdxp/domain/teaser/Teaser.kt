/*
 * Display data for one teaser. Every field has a default, so Teaser() is a blank item with
 * dateInMillis -1 and no action.
 */
package ag.srdxp.domain.teaser

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.Image

data class Teaser(
    val title: String = "",
    val subTitle: String = "",
    val type: TeaserType = TeaserType.NoType,
    val date: String = "",
    val dateInMillis: Long = -1,
    val rawDate: String = "",
    val label: String = "",
    val image: Image = Image(),
    val action: Action? = null,
    val isRtl: Boolean = false,
    val id: Int = 0
)
