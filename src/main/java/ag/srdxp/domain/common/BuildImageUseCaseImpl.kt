/*
 * Builds an Image whose map pairs image dimensions with whatever assembleImageData returns for the
 * URL, alongside the fixed fallback and placeholder resources and the credentials flag.
 */
package ag.srdxp.domain.common

class BuildImageUseCaseImpl(
	private val fallbackRes: Int = 0,
	private val placeholderRes: Int = 0,
	private val imageDimensions: List<ImageDimension> = emptyList(),
	val needCredentials: Boolean = false,
	val assembleImageData: (imageUrl: String, sizeMode: ImageDimension) -> Any) : BuildImageUseCase {

	override fun invoke(imageUrl: String?): Image {
		// A null or empty URL skips assembly entirely and a null map is passed to Image.
		val imageMap = imageUrl
			?.takeIf { it.isNotEmpty() }
			?.let { url ->
				when {
					// With configured dimensions there is one entry per dimension; otherwise a
					// single DEFAULT 0x0 dimension is used, so a usable URL never gives an empty
					// map.
					imageDimensions.isNotEmpty() -> imageDimensions.associateBy({ it }, { size ->
						assembleImageData(url, size)
					})
					else -> sequenceOf(ImageDimension(name = ImageDimensionName.DEFAULT, width = 0, height = 0))
						.associateBy({ it }, { size ->
							assembleImageData(url, size)
						})
				}
			}

		return Image(imageMap, fallbackRes, placeholderRes, needCredentials)
	}
}
