/*
 * Runs a full-screen activity that controls media playing on a cast receiver. Subclasses supply
 * the layout, the views and, if they want, a theme and drawables. onCreate binds one view to the
 * cast framework's play/pause toggle and two others to seeking forward or back through
 * AVVCastConnection. Progress comes in through onSessionUpdate and is fed to a
 * MediaProgressTracker, which answers through onValuesChanged to fill the status, duration and
 * seek bar. Listeners are added in onResume and removed in onPause, and isSeeking holds back
 * remote positions while the user drags the seek bar.
 */
package ag.obraria.avvplayer.player.chromecast.widgets

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.player.chromecast.connection.AVVCastConnection
import ag.obraria.avvplayer.player.chromecast.connection.CastConnectionCallbacks
import ag.obraria.avvplayer.player.chromecast.connection.CastProgress
import ag.obraria.avvplayer.player.chromecast.connection.CastSessionListener
import ag.obraria.avvplayer.player.controls.progress.DvrState
import ag.obraria.avvplayer.player.controls.progress.MediaProgressTracker
import ag.obraria.avvplayer.player.controls.progress.ProgressValues
import ag.obraria.avvplayer.player.controls.progress.ProgressListener
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.squareup.picasso.Picasso

/**
 * Implements the listener interfaces itself, so it can register this instance with
 * AVVCastConnection.
 */
abstract class AVVAbsCastExpandedController :
    AppCompatActivity(),
    CastSessionListener,
    ProgressListener,
    CastConnectionCallbacks {

    /**
     * Every use of these views goes through a null check, so a subclass may return null for any
     * view its layout lacks.
     */
    abstract val backgroundImageView: ImageView?
    abstract val deviceTitleView: TextView?
    abstract val durationView: TextView?
    abstract val forwardButton: ImageView?
    abstract val layoutResId: Int
    abstract val optionalButton: ImageView?
    abstract val playPauseButton: ImageView?
    abstract val rewindButton: ImageView?
    abstract val seekBar: SeekBar?
    abstract val statusTextView: TextView?
    abstract val subtitleView: TextView?
    abstract val titleView: TextView?
    private var isSeeking = false
    private val videoSeekBarChangeListener = SeekBarListener()
    /**
     * Holds the default icons; configureDrawables may change them before onCreate reads them.
     */
    private val drawableSet = DrawableSet()
    private val progressPresentation by lazy { MediaProgressTracker(this) }
    /**
     * Skip step for the seek buttons: 20000 until the first onSessionUpdate replaces it with the
     * reported seconds times 1000, for example 10 seconds gives 10000.
     */
    private var skipMs = 20000L
    /**
     * Falls back to an empty string when there is no session or device, so the device title can
     * still be formatted.
     */
    private val castDeviceName: String get() = CastContext.getSharedInstance(this).sessionManager.currentCastSession?.castDevice?.friendlyName ?: ""
    val sessionManager: SessionManager? get() = CastContext.getSharedInstance(this).sessionManager
    /**
     * Read fresh on each access rather than cached, so it always reflects the manager's current
     * session.
     */
    private val currentCastSession: CastSession? get() = sessionManager!!.currentCastSession
    private val remoteMediaClient: RemoteMediaClient? get() = currentCastSession?.remoteMediaClient

    // Remembers the last reported player state so that only changes pass through
    private val remoteMediaClientListener = object : RemoteMediaClient.Callback() {
        // -1 stands for nothing reported yet and also for a missing status in onStatusUpdated.
        private var lastPlayerState = -1

        override fun onStatusUpdated() {
            val newState = remoteMediaClient?.mediaStatus?.playerState ?: -1
            val mediaStatus = remoteMediaClient?.mediaStatus
            if (lastPlayerState == newState) return
            lastPlayerState = newState
        }
    }

    /**
     * 0 means no extra style; getTheme skips applying it.
     */
    open val castThemeResId: Int get() = 0

    /**
     * Holds drawable resource ids for the controls, preset to the library's cast icons; onCreate
     * reads the play, pause, stop, forward and rewind entries.
     */
    class DrawableSet(
        var playDrawable: Int = R.drawable.ic_cast_play,
        var pauseDrawable: Int = R.drawable.ic_cast_pause,
        var stopDrawable: Int = R.drawable.ic_cast_stop,
        var muteDrawable: Int = R.drawable.ic_cast_mute,
        var forwardDrawable: Int = R.drawable.ic_cast_forward,
        var rewindDrawable: Int = R.drawable.ic_cast_rewind,
    )

    /**
     * Called once in onCreate before any drawable is read, so a subclass can overwrite ids in the
     * set in place.
     */
    abstract fun configureDrawables(drawableSet: DrawableSet)

    open fun onSeekRangeChanged(start: Int, end: Int) {}
    /**
     * Yields an empty string when the client, media info, metadata or the key's value is missing,
     * so callers can assign it straight to a TextView.
     */
    fun getMetadata(key: String): String = remoteMediaClient?.mediaInfo?.metadata?.getString(key) ?: ""

    override fun onSessionMessage(session: CastSession, castDeviceName: String) {}
    /**
     * A new session starting closes this screen.
     */
    override fun onSessionStarted(castSession: CastSession) {
        finish()
    }

    override fun onSessionUpdate(progress: CastProgress) {
        // the skip interval is reported in seconds
        skipMs = progress.castControls.seekButtonSeconds * 1000L
        // While the user drags, remote positions are dropped so onValuesChanged does not pull the
        // thumb away from the dragged spot.
        if (!isSeeking) {
            progressPresentation.streamStartDate = progress.startTime
            progressPresentation.distributionType = progress.distributionType
            progressPresentation.updateProgressForStream(
                position = progress.position,
                bufferedPosition = 0L,
                duration = progress.length,
                streamType = progress.streamType
            )
        }
    }

    override fun onValuesChanged(values: ProgressValues, animate: Boolean) {
        // Any DVR state other than DISABLED shows a fixed DVR label instead of the position text.
        if (values.dvrState != DvrState.DISABLED) {
            statusTextView?.setText(R.string.cast_status_dvr)
        } else {
            statusTextView?.text = values.positionText
        }
        durationView?.text = values.durationText
        // The bar uses the same unit as the values' position and duration, so its progress can go
        // straight to seekTo when the drag ends.
        seekBar?.apply {
            max = values.duration.toInt()
            progress = values.position.toInt()
        }
    }

    /**
     * Applies the subclass style over the activity theme with force set to true, so its attributes
     * replace ones already set.
     */
    override fun getTheme(): Resources.Theme {
        val superTheme = super.getTheme()
        if (castThemeResId != 0) {
            superTheme.applyStyle(castThemeResId, true)
        }
        return superTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no session or media client there is nothing to control, so the screen is asked to
        // finish.
        if (currentCastSession == null || remoteMediaClient == null) {
            finish()
        }
        // The layout must be set before any view getter is read below.
        setContentView(layoutResId)
        val uiController = UIMediaController(this)
        configureDrawables(drawableSet)
        // The view returned by playPauseButton gets the forward icon and seeks forward below;
        // forwardButton gets the rewind icon and seeks backward.
        playPauseButton?.setImageDrawable(ContextCompat.getDrawable(this, drawableSet.forwardDrawable))
        forwardButton?.setImageDrawable(ContextCompat.getDrawable(this, drawableSet.rewindDrawable))
        // rewindButton is handed to the framework toggle, which switches between the play, pause
        // and stop drawables by player state; it gets no loading indicator and is not hidden while
        // loading.
        rewindButton?.let { button ->
            val play = ContextCompat.getDrawable(this, drawableSet.playDrawable)!!
            val pause = ContextCompat.getDrawable(this, drawableSet.pauseDrawable)!!
            val stop = ContextCompat.getDrawable(this, drawableSet.stopDrawable)!!
            uiController.bindImageViewToPlayPauseToggle(button, play, pause, stop, null, false)
        }
        // Skips by the amount availableFastForwardMs allows for skipMs; a press does nothing until
        // the tracker has produced UI values.
        playPauseButton?.setOnClickListener {
            progressPresentation.mediaProgressUIValues?.let { values ->
                AVVCastConnection.getInstance().seekForward(values.availableFastForwardMs(skipMs))
            }
        }
        forwardButton?.setOnClickListener {
            progressPresentation.mediaProgressUIValues?.let { values ->
                AVVCastConnection.getInstance().seekBackward(values.availableRewindMs(skipMs))
            }
        }

        seekBar?.setOnSeekBarChangeListener(videoSeekBarChangeListener)
        // These are called only from onCreate, so the titles and image are set once per creation.
        setDeviceTitle()
        setBackgroundImage()
        setTitle()
        setSubTitle()
    }

    override fun onPause() {
        // Pairs with onResume, so a paused screen gets no progress, connection or status
        // callbacks.
        AVVCastConnection.getInstance().removeCastMediaProgressListener(this)
        AVVCastConnection.getInstance().removeCastConnectionListener(this)
        remoteMediaClient?.unregisterCallback(remoteMediaClientListener)
        super.onPause()
    }

    override fun onResume() {
        AVVCastConnection.getInstance().addCastMediaProgressListener(this)
        AVVCastConnection.getInstance().addCastConnectionListener(this)
        remoteMediaClient?.registerCallback(remoteMediaClientListener)
        super.onResume()
    }

    private fun setBackgroundImage() {
        val imageView = backgroundImageView
        if (imageView != null) {
            val images = remoteMediaClient?.mediaInfo?.metadata?.images ?: listOf()
            if (images.isNotEmpty() && images.size > 0) {
                // Only the first metadata image is loaded.
                val firstImageUri: Uri = images[0].url
                val picasso = Picasso.get()
                picasso
                    .load(firstImageUri)
                    .into(imageView, null)
            }
        }
    }

    private fun setDeviceTitle() {
        deviceTitleView?.text = getString(R.string.cast_casting_to_device, castDeviceName)
    }

    private fun setTitle() {
        val title = getMetadata(MediaMetadata.KEY_TITLE)
        titleView?.text = title
    }

    private fun setSubTitle() {
        val subtitle = getMetadata(MediaMetadata.KEY_SUBTITLE)
        subtitleView?.text = subtitle
    }

    /**
     * An inner class, so it can set the activity's isSeeking flag and reach the tracker.
     */
    inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        var newPosition = 0L
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags count; progress set from onValuesChanged arrives with fromUser false
            // and starts no seek.
            if (fromUser) {
                isSeeking = true
                newPosition = progress.toLong()
                // Updates the displayed position locally; nothing is sent to the receiver until
                // the drag ends.
                progressPresentation.updateSeekPosition(newPosition)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        /**
         * The seek is sent once, on release, with the bar's final progress, and clearing isSeeking
         * lets remote updates through again.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            isSeeking = false
            AVVCastConnection.getInstance().seekTo(seekBar.progress.toLong())
        }
    }
}
