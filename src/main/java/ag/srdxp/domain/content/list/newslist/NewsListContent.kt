package ag.srdxp.domain.content.list.newslist

import ag.srdxp.domain.content.list.ListContent

/**
 * A list of teasers; more pages are loaded through GetTeaserUseCase.
 */
interface NewsListContent : ListContent
