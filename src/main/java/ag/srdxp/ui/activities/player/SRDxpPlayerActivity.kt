/*
 * Full-screen activity that hosts one player fragment chosen from the intent extras written by
 * SRDxpFrontend.startPlayerActivity. A slug takes precedence; otherwise a config URL together with
 * a video id builds the fragment from explicit video data. onNewIntent repeats the same choice and
 * replaces the fragment in place. Back passes null to the domain's user action use case before
 * finishing, and stopping the activity finishes it along with its task.
 */
package ag.srdxp.ui.activities.player

import ag.srdxp.ui.R
import ag.srdxp.ui.SRDxpWhiteLabelApplication
import ag.srdxp.ui.activities.SRDxpFrontend
import ag.srdxp.ui.databinding.DxpActivityPlayerBinding

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/**
 * These keys must match the extra names SRDxpFrontend.startPlayerActivity puts.
 */
private const val VIDEO_ID = "videoId"
private const val VIDEO_TITLE = "title"
private const val VIDEO_CONFIG_URL = "videoConfigUrl"
private const val VIDEO_SLUG = "slug"
private const val VIDEO_IS_FREE = "isFree"

class SRDxpPlayerActivity : AppCompatActivity() {

    private val fragmentCreator: SRDxpFrontend by lazy { srDxpApp.uiComponents.frontend }

    /**
     * Replace keeps a single player fragment in the container, so a new intent swaps the video.
     */
    private fun commitPlayerFragmentFromSlug(slug: String) {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.playerFragmentContainer,
                fragmentCreator.createPlayerPageFragment(slug)
            )
            commit()
        }
    }

    private fun commitPlayerFragmentFromVideoConfigUrl(
        videoConfigUrl: String,
        videoId: Int,
        videoTitle: String,
        isFree: Boolean
    ) {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.playerFragmentContainer,
                fragmentCreator.createPlayerPageFragment(
                    videoConfigUrl = videoConfigUrl,
                    videoId = videoId,
                    videoTitle = videoTitle,
                    isFree = isFree
                )
            )
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        binding = DxpActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A slug extra whose value is null starts no fragment, and the config URL branch is not
        // tried in that case.
        if(intent.hasExtra(VIDEO_SLUG)) {
            intent.getStringExtra(VIDEO_SLUG)?.let {
                commitPlayerFragmentFromSlug(it)
            }
        } else if(intent.hasExtra(VIDEO_CONFIG_URL) && intent.hasExtra(VIDEO_ID)) {
            val videoConfigUrl = intent.getStringExtra(VIDEO_CONFIG_URL)
            // A missing id reads as 0, a missing title as an empty string and a missing isFree
            // flag as true.
            val videoId = intent.getIntExtra(VIDEO_ID, 0)
            val videoTitle = intent.getStringExtra(VIDEO_TITLE) ?: ""
            val isFree = intent.getBooleanExtra(VIDEO_IS_FREE, true)
            videoConfigUrl?.let {
                commitPlayerFragmentFromVideoConfigUrl(it, videoId, videoTitle, isFree)
            }
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Passes null to performUserActionUseCase, as the main activity does once an
                // action has been handled, and then finishes.
                srDxpApp.domain.performUserActionUseCase(null)
                finish()
            }
        })
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if(intent.hasExtra(VIDEO_SLUG)) {
            intent.getStringExtra(VIDEO_SLUG)?.let {
                commitPlayerFragmentFromSlug(it)
            }
        } else if(intent.hasExtra(VIDEO_CONFIG_URL) && intent.hasExtra(VIDEO_ID)) {
            val videoConfigUrl = intent.getStringExtra(VIDEO_CONFIG_URL)
            val videoId = intent.getIntExtra(VIDEO_ID, 0)
            val videoTitle = intent.getStringExtra(VIDEO_TITLE) ?: ""
            val isFree = intent.getBooleanExtra(VIDEO_IS_FREE, true)
            videoConfigUrl?.let {
                commitPlayerFragmentFromVideoConfigUrl(it, videoId, videoTitle, isFree)
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Leaving the player, for example by going home, ends the activity and its task.
        finishAndRemoveTask()
        finishAffinity()
    }

    companion object {
    }

    private lateinit var binding: DxpActivityPlayerBinding

    /**
     * Fails fast with a RuntimeException on first use if the application class is not
     * SRDxpWhiteLabelApplication.
     */
    val srDxpApp: SRDxpWhiteLabelApplication by lazy {
        applicationContext as? SRDxpWhiteLabelApplication
            ?: throw RuntimeException("Application must implement SRDxpApplication")
    }
}
