/*
 * Immutable menu tree node holding a display name, nested children, an optional selection action,
 * a highlight flag and an icon identifier.
 */
package ag.srdxp.domain.menu

import ag.srdxp.domain.common.MenuItemSelected

data class MenuItem constructor(
        val name: String = "",
        val childMenuItems: List<MenuItem> = listOf(),
        val userAction: MenuItemSelected? = null,
        val highlighted: Boolean = false,
        val iconIdentifier: String = ""
)
