package ag.srdxp.domain.content.list.imagelist

import ag.srdxp.domain.content.list.ListContent

/**
 * A list of teasers; more pages are loaded through GetTeaserUseCase.
 */
interface ImageListContent : ListContent
