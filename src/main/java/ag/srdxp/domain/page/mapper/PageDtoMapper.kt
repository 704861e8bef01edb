package ag.srdxp.domain.page.mapper

import ag.srdxp.core.data.entities.PageDTO

/**
 * Maps a page DTO to the page model of type T.
 */
interface PageDtoMapper<T> {
    fun map(input: PageDTO): T
}
