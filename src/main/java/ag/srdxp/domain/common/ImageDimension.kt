/*
 * Names an image size variant; width and height default to 0.
 */
package ag.srdxp.domain.common

data class ImageDimension(
    val name: ImageDimensionName,
    val width: Int = 0,
    val height: Int = 0,
)
