package ag.srdxp.domain.content.container

import ag.srdxp.domain.content.Content

/**
 * Content of a container of child contents; the renderer picks its composition by this type.
 */
interface ContainerContent : Content
