/*
 * Full-screen activity that plays an IMA ad. On first creation it sets the orientation, copies the
 * intent's ImaPresenterArgs into the ImaPresenterState view model, and builds the player in a
 * coroutine. Once a player exists, it is attached to the player view, the volume action is
 * installed, and two collectors route ad events and ad player events to this activity. onPause and
 * onResume pause and play the player held by the view model. A recreation from saved state just
 * finishes the activity.
 */
package com.ixsafen.blazesdk.ads.ima.exo_player

import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AdViewProvider
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.ads.ima.ImaPresenterState
import com.ixsafen.blazesdk.ads.ima.models.args.ImaPresenterArgs
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityImaPresenterBinding
import com.ixsafen.blazesdk.extentions.installInsetsListener
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.extentions.ringerMode
import com.ixsafen.blazesdk.extentions.setCaptionsEnabled
import com.ixsafen.blazesdk.players.models.enums.ActivityOverlayAction
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.analytics.enums.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ImaPresenterActivity :
    BasePlayerActivity<BlazeLayoutActivityImaPresenterBinding>(ImaBindingInflater) {

    private val viewModel: ImaPresenterState by viewModels()

    /**
     * Read on first access from the intent extra. It is null when the extra is missing or is not
     * an ImaPresenterArgs.
     */
    private val args: ImaPresenterArgs? by lazy {
        args()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the ad fade animations replace the default exit
        // transition.
        overridePendingTransition(
            R.anim.blaze_fade_in_ad,
            R.anim.blaze_fade_out_ad,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being recreated. It finishes instead of
        // restoring the ad, and the return skips all the setup below.
        if (savedInstanceState != null) {
            finish() // closing activity by this saved state
            return
        }
        // Live lessons keep the current orientation. Missing args and the other content types lock
        // to portrait on phones and follow the user on tablets.
        when (args?.contentType) {
            ContentType.LiveLesson -> {}
            null, ContentType.SingleLearningItem, ContentType.DynamicLink ->
                requestedOrientation = if (!isTablet()) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_USER
                }
        }

        binding.root.installInsetsListener()

        setCaptionsEnabled(true)

        onBackPressedDispatcher.addCallback(this, ImaBackCallback())

        // These fields are set before preparePlayer is launched, so player creation sees them.
        // With null args, the view model keeps whatever values it already has.
        args?.let {
            viewModel.playerModel = it.playerModel
            viewModel.entryId = it.entryId
            viewModel.entryTitle = it.entryTitle
            viewModel.sessionId = it.sessionId
            viewModel.widgetType = it.widgetType
            viewModel.widgetName = it.widgetName
            viewModel.widgetId = it.widgetId
            viewModel.widgetSlug = it.widgetSlug
            viewModel.widgetTitle = it.widgetTitle
            viewModel.pageId = it.pageId
            viewModel.pageTitle = it.pageTitle
            viewModel.contentType = it.contentType
            viewModel.extraInfo = it.extraInfo
            viewModel.storyPageId = it.storyPageId
        }
        lifecycleScope.launch {
            preparePlayer()
        }
    }

    /**
     * Before preparePlayer has produced a player, player is null, so this call and the one in
     * onResume do nothing.
     */
    override fun onPause() {
        super.onPause()
        viewModel.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.player?.play()
    }

    /**
     * Every overlay action is permitted in this activity.
     */
    override fun isActionAllowed(action: ActivityOverlayAction): Boolean = true

    /**
     * Installed only after the player is attached, so applyVolume always finds a player on the
     * view.
     */
    private fun setupVolumeAction() {
        volumeAction = {
            applyVolume()
        }
    }

    private suspend fun preparePlayer() {
        // Tells IMA to use the player view as the container for ad UI.
        val adViewProvider = AdViewProvider { getPlayerContainer() }
        val player = withContext(Dispatchers.Main) {
            viewModel.createImaPlayer(this@ImaPresenterActivity, adViewProvider)
        }

        // A null player leaves nothing to show, so the activity closes instead of staying empty.
        if (player == null) {
            finish()
            return
        }

        binding.playerView.setPlayer(player)
        setupVolumeAction()

        // Starts the collectors in a separate coroutine so preparePlayer returns as soon as setup
        // is done.
        lifecycleScope.launch {
            launchImaCollectors()
        }
    }

    /**
     * Each flow is collected in its own coroutine, so ad events and player events are handled
     * concurrently. A null flow makes its coroutine end at once.
     */
    private fun CoroutineScope.launchImaCollectors() {
        launch {
            viewModel.adEvents?.collect(ActivityEventCollector(this@ImaPresenterActivity))
        }
        launch {
            viewModel.adPlayerEvents?.collect(
                AdPlayerEventCollector(
                    this,
                    this@ImaPresenterActivity,
                ),
            )
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        private fun ImaPresenterActivity.args(): ImaPresenterArgs? =
            intent.run {
                // The typed getParcelableExtra overload is used only above API 33. Older versions
                // use the untyped call with a safe cast.
                if (Build.VERSION.SDK_INT > 33) {
                    getParcelableExtra(
                        "ima_presenter_activity_args",
                        ImaPresenterArgs::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    getParcelableExtra("ima_presenter_activity_args") as? ImaPresenterArgs
                }
            }

        fun ImaPresenterActivity.applyVolume() {
            val ringerMode = this.ringerMode()
            // For example, a silent ringer gives volume 0f, and any other ringer mode gives full
            // volume 1f.
            val newVolume = if (ringerMode == AudioManager.RINGER_MODE_SILENT) 0f else 1f
            binding.playerView.player?.volume = newVolume
        }

        /**
         * preparePlayer's AdViewProvider returns this same view as the ad container.
         */
        fun ImaPresenterActivity.getPlayerContainer(): ViewGroup =
            binding.playerView
    }
}
