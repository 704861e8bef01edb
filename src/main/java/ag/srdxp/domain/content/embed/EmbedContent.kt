package ag.srdxp.domain.content.embed

import ag.srdxp.domain.content.Content

/**
 * Content of an embedded HTML snippet; the renderer picks its composition by this type.
 */
interface EmbedContent : Content
