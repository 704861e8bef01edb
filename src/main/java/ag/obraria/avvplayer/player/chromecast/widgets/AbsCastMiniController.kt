/*
 * Shows a Cast mini controller as a fragment: onCreateView inflates a subclass-chosen layout and
 * binds its title, subtitle, image, play/pause toggle and root click to the current Cast item
 * through UIMediaController. Subclasses supply the layout and view lookups. While resumed, Cast
 * session updates feed a MediaProgressTracker, whose values come back as a percentage on the
 * progress bar.
 */
package ag.obraria.avvplayer.player.chromecast.widgets

import ag.obraria.avvplayer.AppResources.Dimens
import ag.obraria.avvplayer.AppResources.DrawableIds
import ag.obraria.avvplayer.player.chromecast.connection.AVVCastConnection
import ag.obraria.avvplayer.player.chromecast.connection.CastProgress
import ag.obraria.avvplayer.player.chromecast.connection.CastSessionListener
import ag.obraria.avvplayer.player.controls.progress.MediaProgressTracker
import ag.obraria.avvplayer.player.controls.progress.ProgressListener
import ag.obraria.avvplayer.player.controls.progress.ProgressValues
import ag.obraria.avvplayer.util.Logger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

abstract class AbsCastMiniController : Fragment(), CastSessionListener, ProgressListener {

    abstract fun getLayoutId(): Int

    /**
     * Set in onCreateView from findProgressBar; while it is null, progress updates are dropped.
     */
    private var progressBar : ProgressBar? = null

    abstract fun findTitleView(rootView: View) : TextView?
    abstract fun findSubtitleView(rootView: View) : TextView?
    abstract fun findIconView(rootView: View): ImageView?
    abstract fun findThumbnailView(rootView: View) : ImageView?
    abstract fun findProgressBar(rootView: View) : ProgressBar?

    private val drawableSet = DrawableSet()

    /**
     * Built with this fragment as its ProgressListener, so the values it reports come back through
     * onValuesChanged.
     */
    private val progressPresentation = MediaProgressTracker(this)

    /**
     * Copies the distribution type and start time onto the tracker before the update, so the
     * update uses this session's values.
     */
    override fun onSessionUpdate(progress: CastProgress) {
        Logger.debug(this.javaClass.simpleName, progress.toString())
        progressPresentation.distributionType = progress.distributionType
        progressPresentation.streamStartDate = progress.startTime
        progressPresentation.updateProgressForStream(progress.position, 0, progress.duration, progress.streamType)
    }


    inner class DrawableSet(
        var playDrawable: Int = DrawableIds.castMiniControllerPlay,
        var pauseDrawable: Int = DrawableIds.castMiniControllerPause,
        var stopDrawable: Int = DrawableIds.castMiniControllerStop,
    )

    abstract fun bindDrawableSet(drawableSet: DrawableSet)

    override fun onValuesChanged(values: ProgressValues, forced: Boolean) {

        /**
         * Position as a percent of duration, computed in double and then truncated: position 30000
         * and duration 120000 give 25.
         */
        val progress = ((values.position.toDouble()/values.duration)*100).toInt()

        progressBar?.run {
            this.progress = progress
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val unified = activity?.let { UIMediaController(it) }

        return inflater.inflate(getLayoutId(), parent, false).also {
            // Hidden at first; the session binding below shows it only while a Cast media session
            // exists.
            it.visibility = View.GONE

            // Runs before the drawables are read below, so a subclass can swap the play, pause and
            // stop icons here.
            bindDrawableSet(drawableSet)

            progressBar = findProgressBar(it)

            unified?.bindViewVisibilityToMediaSession(it, View.GONE)

            findTitleView(it)?.apply {
                unified?.bindTextViewToMetadataOfCurrentItem(this, MediaMetadata.KEY_TITLE)
            }

            findSubtitleView(it)?.let {
                unified?.bindTextViewToSmartSubtitle(it)
            }

            setupCastButton(it, unified)

            // The thumbnail view becomes the play/pause/stop toggle; a ProgressBar built in code
            // is its loading indicator, and true hides the toggle while loading.
            context?.let { ctx ->
                findThumbnailView(it)?.let {
                    unified?.bindImageViewToPlayPauseToggle(
                        it,
                        ContextCompat.getDrawable(requireContext(), drawableSet.playDrawable)!!,
                        ContextCompat.getDrawable(requireContext(), drawableSet.pauseDrawable)!!,
                        ContextCompat.getDrawable(requireContext(), drawableSet.stopDrawable)!!,
                        ProgressBar(ctx),
                        true
                    )
                }
            }
            // Both dimensions go into ImageHints as the requested width and height of the current
            // item's image.
            val iconSize = resources.getDimensionPixelSize(Dimens.castMiniControllerImageWidth)
            val iconWidthHeightRatio = resources.getDimensionPixelSize(Dimens.castMiniControllerImageHeight)
            findIconView(it)?.let{ iconView ->
                unified?.bindImageViewToImageOfCurrentItem(
                    iconView,
                    ImageHints(2, iconSize, iconWidthHeightRatio),
                    DrawableIds.castImagePlaceholder)
            }
        }
    }

    override fun onPause() {
        // Unregistered on pause and registered again on resume, so session updates only arrive
        // while the fragment is resumed.
        AVVCastConnection.getInstance().removeCastMediaProgressListener(this)
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        AVVCastConnection.getInstance().addCastMediaProgressListener(this)
    }


    /**
     * Overridable; by default a click anywhere on the root view opens the Cast expanded
     * controller.
     */
    open fun setupCastButton(rootView: View, unified: UIMediaController?) {
        unified?.bindViewToLaunchExpandedController(rootView)
    }
}
