/*
 * Returns the text after path's last backslash, or all of path when there is none.
 */
package ag.srdxp.domain.content

internal class GetLastSegmentOfContentTypePathUseCaseImpl : GetLastSegmentOfContentTypePathUseCase {
    override fun invoke(path: String): String {
        return path.split("\\").last()
    }
}
