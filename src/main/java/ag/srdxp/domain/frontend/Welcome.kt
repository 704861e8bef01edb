/*
 * Welcome content: an enabled flag that is off by default, an image, text and button text.
 */
package ag.srdxp.domain.frontend

import ag.srdxp.domain.common.Image

data class Welcome(
    val enabled: Boolean = false,
    val image: Image = Image(),
    val text: String = "",
    val buttonText: String = "",
)
