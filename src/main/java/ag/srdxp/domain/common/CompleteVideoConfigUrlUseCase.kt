/*
 * Passes a video id to the injected complete function and returns its string unchanged.
 */
package ag.srdxp.domain.common

class CompleteVideoConfigUrlUseCase(
	val complete: (videoId: String) -> String
) {
	operator fun invoke(videoId: String): String {
		return complete(videoId)
	}
}
