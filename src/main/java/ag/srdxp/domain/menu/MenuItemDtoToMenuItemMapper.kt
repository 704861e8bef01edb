/*
 * Turns one menu DTO into a MenuItem tree, recursing into children with a new mapper per node and
 * replacing each missing field with an empty string, an empty list or false.
 */
package ag.srdxp.domain.menu

import ag.srdxp.core.data.entities.MenuItemDTO
import ag.srdxp.domain.common.AppSettings
import ag.srdxp.domain.common.Mapper
import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.common.Slug

class MenuItemDtoToMenuItemMapper : Mapper<MenuItemDTO, MenuItem> {
    override fun map(input: MenuItemDTO): MenuItem {
        // highlighted is never set here, so every mapped item keeps its default of false.
        return MenuItem(
            name = input.title ?: "",
            childMenuItems = (input.children ?: listOf()).map { childItem ->
                MenuItemDtoToMenuItemMapper().map(childItem)
            },
            userAction = input.slug?.let {
                // An action exists only when the DTO has a slug. Page settings prefer the nested
                // appSettings value over the top-level one, so a null nested value and a top-level
                // "x" give "x".
                MenuItemSelected(
                    0L,
                    slug = Slug(it),
                    linkType = input.linkType ?: "",
                    link = input.link ?: "",
                    nativeAppLinkSettings = input.appSettings?.appPageSettings ?: input.appPageSettings ?: "",
                    appSettings = input.appSettings?.let {appSettingsDto ->
                        AppSettings(
                            loadAsWebView = appSettingsDto.loadAsWebView?:false,
                            nativeAppIdentifier = appSettingsDto.nativeAppIdentifier?:"",
                            appPageSettings = appSettingsDto.appPageSettings?:""
                        )
                    }
                )
            },
            iconIdentifier = input.icon ?: ""
        )
    }
}
