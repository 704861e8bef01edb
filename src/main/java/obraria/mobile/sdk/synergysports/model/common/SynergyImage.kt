/*
 * Bundles an image's URL with its ids and its base and image types.
 */
package obraria.mobile.sdk.synergysports.model.common

data class SynergyImage(
    val baseId: String,
    val imageId: String,
    val baseType: ImageBaseType,
    val imageType: ImageType,
    val url: String
)
