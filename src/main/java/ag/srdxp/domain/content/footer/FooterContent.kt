package ag.srdxp.domain.content.footer

import ag.srdxp.domain.content.Content

/**
 * Content of a page footer; the renderer picks its composition by this type.
 */
interface FooterContent : Content
