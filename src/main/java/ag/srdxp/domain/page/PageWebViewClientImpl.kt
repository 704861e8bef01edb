package ag.srdxp.domain.page

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.ShareClicked
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.common.WebViewLinkClicked
import ag.srdxp.domain.common.WebViewSlugLinkClicked
import ag.srdxp.domain.page.entity.WebPage
import ag.obraria.android.livescore.mvvm.repositories.TextJoiner

@Deprecated("use client specific implementation")
class PageWebViewClientImpl(private val endpoint: String, private val route: String) : PageWebViewClient {

    override fun completeUrlWithSlug(slug: String): WebPage {
        return WebPage(TextJoiner.joinThree(endpoint, route, slug))
    }

    /**
     * A URL starting with endpoint is treated as in-app, and the rest after endpoint is taken as the
     * slug. A "/mobile" remainder is rebuilt with route and opened as a web link. Anything else
     * navigates by slug. Other URLs open as plain links.
     */
    override fun getActionFromUrl(url: String): Action {
        return if (url.startsWith(endpoint)) {
            val slug = url.removePrefix(endpoint)
            if (slug.contains("/mobile")) {
                WebViewLinkClicked(url = completeUrlWithSlug(slug.removePrefix("/mobile")).url)
            } else {
                WebViewSlugLinkClicked(slug = Slug(slug))
            }
        } else {
            WebViewLinkClicked(url = url)
        }
    }

    override fun socialPostClicked(url: String): Action {
        return ShareClicked(url = url)
    }

    override fun videoClicked(videoId: String): Action {
        TODO("not implemented")
    }

    override fun videoClicked(
        videoId: Int,
        videoType: String,
    ): Action {
        TODO("Not yet implemented")
    }
}
