package ag.obraria.avvplayer.player.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ag.obraria.avvplayer.AppResources

/**
 * keyDownListener sees every key press first. The return value still comes from Dialog, so the
 * listener cannot consume a key.
 */
class FullscreenDialog(context: Context, private val keyDownListener: KeyDownListener) :
    Dialog(context, AppResources.StyleIds.FullscreenTheme) {

    lateinit var contentView: FrameLayout

    private fun hideSystemUI() {
        // Enables sticky immersive mode.
        window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
    }

    private fun setAspectRatioAccordingToOrientation() {
        val parent = findViewById<ConstraintLayout>(AppResources.ViewIds.fullscreen_root)
        // Layouts without fullscreen_root are left untouched.
        if (parent != null) {
            val constraintSet: ConstraintSet = ConstraintSet()
            constraintSet.clone(parent)
            // The ratio is always 16:9 and orientation is not read. contentView must already be
            // assigned, and onCreate does that before its call here.
            constraintSet.setDimensionRatio(contentView.id, "16:9")
            constraintSet.applyTo(parent)
        }
    }

    fun applyAspectRatio() {
        return setAspectRatioAccordingToOrientation()
    }

    fun showSystemUI() {
        // Shows the system bars by removing all the flags
        // except for the ones that make the content appear under the system bars.
        window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideSystemUI()
        setAspectRatioAccordingToOrientation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.fullscreen_dialog)
        contentView = findViewById(AppResources.ViewIds.contentview)
        setAspectRatioAccordingToOrientation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Puts the system bars back once the dialog leaves the window.
        showSystemUI()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        keyDownListener.onKeyDown(keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the bars again each time the shown dialog regains focus, in case they were
        // revealed while focus was elsewhere.
        if (hasFocus && isShowing) {
            hideSystemUI()
        }
    }

    /**
     * Handles user actions
     */
    interface KeyDownListener {
        fun onKeyDown(keyCode: Int, keyEvent: KeyEvent)
    }
}
