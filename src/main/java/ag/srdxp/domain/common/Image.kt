/*
 * Describes an image as a map of size variants to image data, plus drawable resources and a
 * credentials flag.
 */
package ag.srdxp.domain.common

import androidx.annotation.DrawableRes

data class Image(
    val imageDataSizeMap: Map<ImageDimension, Any>? = null,
    @DrawableRes val fallbackRes: Int = 0,
    @DrawableRes val placeholderRes: Int = 0,
    val needsCredentials: Boolean = false,
) {
    /**
     * Wraps one URL as the only entry, keyed by a DEFAULT dimension with width and height 0.
     */
    constructor(imageUrl: String, @DrawableRes fallbackRes: Int = 0, @DrawableRes placeholderRes: Int = 0, needsCredentials: Boolean = false) :
            this(
                imageDataSizeMap = mapOf(ImageDimension(ImageDimensionName.DEFAULT) to imageUrl),
                fallbackRes = fallbackRes,
                placeholderRes = placeholderRes,
                needsCredentials = needsCredentials,
            )

    /**
     * Returns the value of the first key, in map iteration order, named either the requested size
     * or DEFAULT; null when the map is null or nothing matches.
     */
    fun getImageDataBySize(size: ImageDimensionName) =
        imageDataSizeMap?.keys?.firstOrNull { it.name == size || it.name == ImageDimensionName.DEFAULT }
            ?.let { imageDataSizeMap[it] }
}
