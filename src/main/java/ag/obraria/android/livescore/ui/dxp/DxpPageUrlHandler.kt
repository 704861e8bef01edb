/*
 * Builds page addresses from slugs and turns URLs and clicks from a page web view into app
 * actions, all relative to frontendBaseUrl. URLs under that base become in-app slug navigation and
 * anything else opens in the browser. Video clicks get their config URL from the injected use
 * case.
 */
package ag.obraria.android.livescore.ui.dxp

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.OpenLinkInBrowser
import ag.srdxp.domain.common.ShareClicked
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.common.WebViewSlugLinkClicked
import ag.srdxp.domain.page.PageWebViewClient
import ag.srdxp.domain.page.entity.WebPage

class DxpPageUrlHandler(
    private val frontendBaseUrl: String,
    private val completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase,
) : PageWebViewClient {

    /**
     * The slug is simply concatenated, so base B and slug "team/1" give "Bteam/1?mobile", and any
     * separating slash must already be on the base or the slug.
     */
    override fun completeUrlWithSlug(slug: String): WebPage {
        return WebPage(
            url = "${frontendBaseUrl}${slug}" + "?mobile"
        )
    }

    override fun getActionFromUrl(url: String): Action {
        // This is a prefix match only: "Bnews" yields slug "news", which is sent on as "/news".
        return if (url.toString().startsWith(frontendBaseUrl)) {
            val slug = url.substringAfter(frontendBaseUrl)
            WebViewSlugLinkClicked(slug = Slug(addSlashBefore(slug)))
        } else {
            OpenLinkInBrowser(url = url.toString())
        }
    }

    override fun socialPostClicked(url: String): Action {
        return ShareClicked(url = url)
    }

    override fun videoClicked(videoId: String): Action {
        // toInt throws NumberFormatException for a non-numeric id before the use case runs.
        val id = videoId.toInt()
        val videoUrl = completeVideoConfigUrlUseCase(videoId)
        return EmbedVideoClicked(videoConfigUrl = videoUrl, videoId = id, isVideoFree = true, title = "")
    }

    override fun videoClicked(videoId: Int, videoType: String): Action {
        val videoUrl = completeVideoConfigUrlUseCase(videoId.toString())
        return EmbedVideoClicked(videoConfigUrl = videoUrl, videoId = videoId, isVideoFree = true, title = "")
    }

    /**
     * A slash is added only when the string has none anywhere, so "news" becomes "/news" while
     * "news/1" stays unchanged.
     */
    private fun addSlashBefore(s: String) = if (s.contains("/")) s else "/$s"

}
