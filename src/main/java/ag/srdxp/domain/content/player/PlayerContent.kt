package ag.srdxp.domain.content.player

import ag.srdxp.domain.content.Content

/**
 * Content of a video player; the renderer picks its composition by this type.
 */
interface PlayerContent : Content
