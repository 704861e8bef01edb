package ag.srdxp.domain.content.widget

import ag.srdxp.domain.content.Content

/**
 * Content of a sport widget; the renderer picks its composition by this type.
 */
interface WidgetContent : Content
