package ag.srdxp.domain.content.image

import ag.srdxp.domain.content.Content

/**
 * Content of a single image; the renderer picks its composition by this type.
 */
interface ImageContent : Content
