package ag.srdxp.domain.content.imagegallery

import ag.srdxp.domain.content.Content

/**
 * Content of an image gallery; the renderer picks its composition by this type.
 */
interface ImageGalleryContent : Content
