package ag.srdxp.domain.content.hero

import ag.srdxp.domain.content.Content

/**
 * Content of a hero pager of teasers; the renderer picks its composition by this type.
 */
interface HeroContent : Content
