/*
 * Holds the bottom menu items; the list defaults to empty, so Menu() has no items.
 */
package ag.srdxp.domain.menu

data class Menu(
    val bottomMenu: List<MenuItem> = listOf()
)
