/*
 * Loads the menu named by the constructor argument in the current language, either as an Rx Single
 * or as a suspending Result. Both paths first resolve the language, then request navigation with
 * menuName and language parameters and map the returned DTOs into a Menu through
 * MenuItemDtoListToMenuMapper.
 */
package ag.srdxp.domain.menu

import ag.srdxp.core.data.SRDxpApi
import io.reactivex.rxjava3.core.Single

class GetMenuUseCaseImpl(private val name: String, private val api: SRDxpApi, private val getLanguageUseCase: GetLanguageUseCase) :
    GetMenuUseCase {
    override fun fetch(): Single<Menu> {
        return getLanguageUseCase
            .invoke { }
            .flatMap { language ->
                api.getNavigation(mutableMapOf("menuName" to name, "language" to language))
            }.map {
                MenuItemDtoListToMenuMapper().map(it)
            }
    }

    override suspend fun fetchSuspended(): Result<Menu> {
        val language = getLanguageUseCase.invokeSuspend { }
        // Only the navigation request and the mapping are wrapped into the result
        return try {
            val response = api.getNavigationSuspend(mutableMapOf("menuName" to name, "language" to language))
            Result.success(MenuItemDtoListToMenuMapper().map(response))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
