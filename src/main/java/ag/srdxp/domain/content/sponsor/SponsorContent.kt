package ag.srdxp.domain.content.sponsor

import ag.srdxp.domain.content.Content

/**
 * Content of a sponsor section; the renderer picks its composition by this type.
 */
interface SponsorContent : Content
