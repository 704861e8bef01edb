/*
 * Holds one sponsor entry: an image together with its URL string.
 */
package ag.srdxp.domain.content.sponsor

import ag.srdxp.domain.common.Image

data class Sponsor(
    val image: Image,
    val url: String
)
