package ag.srdxp.domain.content.article

import ag.srdxp.domain.content.Content

/**
 * Content of an article; the renderer picks its composition by this type.
 */
interface ArticleContent : Content
