/*
 * Wraps a list of menu DTOs in a Menu, converting each entry in order through the single-item
 * mapper.
 */
package ag.srdxp.domain.menu

import ag.srdxp.core.data.entities.MenuItemDTO
import ag.srdxp.domain.common.Mapper

class MenuItemDtoListToMenuMapper : Mapper<List<MenuItemDTO>, Menu> {
    override fun map(input: List<MenuItemDTO>): Menu {
        return Menu(input.map { dto ->
            MenuItemDtoToMenuItemMapper().map(dto)
        })
    }
}
