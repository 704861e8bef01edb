/*
 * Describes one row of a content table, with its display data and the action it carries.
 */
package ag.srdxp.domain.content.contenttable

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.Image

data class ContentTableEntry(
    val logo: Image,
    val icon: String,
    val title: String,
    val linkType: String,
    val action: Action
)
