package ag.srdxp.domain.content.contenttable

import ag.srdxp.domain.content.Content

/**
 * Content of a table of linked pages; the renderer picks its composition by this type.
 */
interface ContentTableContent : Content
