/*
 * Turns content actions from the shared content library into navigation and video playback.
 * Article teasers start a new DxpPageActivity. Gallery teasers and web-view slug links push their
 * slug onto the shared view model, so DxpPage shows them in place. Video clicks reach
 * openVideoClicked, either as received or as new EmbedVideoClicked actions. List loading goes to
 * the view model and sharing goes to NewsShareHelper.
 */
package ag.obraria.android.livescore.ui.dxp

import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.ArticleTeaserClicked
import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.GalleryTeaserClicked
import ag.srdxp.domain.common.SlugAction
import ag.srdxp.domain.common.VideoTeaserClicked
import ag.srdxp.domain.common.WebViewSlugLinkClicked
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.list.ListContent
import android.content.Context
import android.content.Intent
import ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel
import ag.obraria.android.livescore.utils.NewsShareHelper

/**
 * Each property getter builds a fresh lambda on every read, capturing the constructor values.
 */
class DxpPageInteractions(private val context: Context,
                          private val pageViewModel: DxpPageViewModel,
                          private val openVideoClicked: (Action) -> Unit,
                          private val title: String
) :
    ContentInteractions {

    private val instance get() = NewsShareHelper

    /**
     * SlugAction subtypes not listed below, and actions that are neither SlugAction nor
     * EmbedVideoClicked, are dropped without effect.
     */
    override val onActionPerformed: (Action) -> Unit
        get() = { action ->
            if (action is SlugAction) {
                when (action) {
                            is ArticleTeaserClicked -> {
                                // The new activity receives the raw slug and this page's title
                                // under the dxp_slug and dxp_title keys.
                                val intent = Intent(context, DxpPageActivity::class.java)
                                intent.putExtra("dxp_slug", action.slug.rawSlug)
                                intent.putExtra("dxp_title", title)
                                context.startActivity(intent)
                            }

                    is GalleryTeaserClicked, is WebViewSlugLinkClicked -> {
                                // Pushing onto the stack lets DxpPage's back handler pop back to
                                // the previous slug.
                                pageViewModel.addSlug(action.slug.rawSlug)
                            }
                        is VideoTeaserClicked -> {
                                openVideoClicked(action)
                        }
                        }
                    } else if (action is EmbedVideoClicked) {
                openVideoClicked(action)
            }

        }

    override val onLoadIntoListContent: (ListContent) -> Unit
        get() = { listContent ->
            pageViewModel.insertTeasers(listContent)
        }

    /**
     * A type of exactly "Fullmatch" (case-sensitive) marks the video as not free. Any other value,
     * such as "Highlight", marks it free.
     */
    override val onVideoInWebViewClickedWithType: (Int, String) -> Unit
        get() = { eventId: Int, type: String ->
            val isHighlight = type != "Fullmatch"
            val action = EmbedVideoClicked(videoConfigUrl = pageViewModel.completeVideoConfigUrlUseCase(eventId.toString()), videoId = eventId, isVideoFree = isHighlight, title = "")
            openVideoClicked(action)
        }


    /**
     * Web view link clicks do nothing here, and neither does reloadPageWithoutRequest below.
     */
    override val onWebViewLinkClicked: (String) -> Unit
        get() = { }



    override val onVideoInWebViewClickedWithoutType: (String) -> Unit
        get() =  { eventString: String ->
            try {
                // A non-numeric string such as "12a" makes toInt throw. That exception, and any
                // from the use case or callback, is caught and printed, and no video opens. Videos
                // opened here are always marked free.
                val eventId: Int = eventString.toInt()
                val action = EmbedVideoClicked(videoConfigUrl = pageViewModel.completeVideoConfigUrlUseCase(eventId.toString()), videoId = eventId, isVideoFree = true, title = "")
                openVideoClicked(action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    override val reloadPageWithoutRequest: () -> Unit
        get() = {}

    /**
     * Shared URLs are passed to NewsShareHelper.openUrl with this class's context.
     */
    override val shareInWebViewClicked: (String) -> Unit
        get() = { url: String ->
            instance.openUrl(context, url)
        }


}
