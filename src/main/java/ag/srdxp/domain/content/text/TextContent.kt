package ag.srdxp.domain.content.text

import ag.srdxp.domain.content.Content

/**
 * Content of a text block; the renderer picks its composition by this type.
 */
interface TextContent : Content
