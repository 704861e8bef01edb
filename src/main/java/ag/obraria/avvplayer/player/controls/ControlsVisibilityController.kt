package ag.obraria.avvplayer.player.controls

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.ViewGroup

/**
 * Controller managing the control view visibility.
 */
class ControlsVisibilityController
/**
 * Creates a new instance.
 */
    (
        toggleView: ViewGroup,
        private val controlsContainerView: ViewGroup,
        private val animationDuration: Long = 500,
        private val showTimeDuration: Long = 3000
    ) {
    /**
     * Listener for visibility changes of controls.
     */
    interface VisibilityChangeListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    /**
     * Empty implementation of [Animator.AnimatorListener].
     */
    abstract class AnimatorListenerBase : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    // The no-argument Handler binds to the Looper of the constructing thread. Every
    // removeCallbacksAndMessages(null) below clears all pending auto-hide posts at once.
    private val handler: Handler = Handler()

    /**
     * Optional visibility change listener. When set, it is notified with the current visibility.
     */
    var visibilityChangeListener: VisibilityChangeListener? = null
        set(visibilityChangeListener) {
            field = visibilityChangeListener
            // A listener set late is told the current state right away, so it never waits for the
            // next change.
            visibilityChangeListener?.onVisibilityChanged(areControlsVisible())
        }

    private var animator: AnimatorSet? = null

    init {
        toggleView.setOnClickListener { toggleControls() }
        // Auto-hide is armed at construction, so controls that start out visible fade out after
        // showTimeDuration unless someone interacts first.
        scheduleAutoHide()
    }

    /**
     * Toggles between visible and hidden state of controls.
     */
    fun toggleControls() {
        if (areControlsVisible()) {
            animateFadeOut()
        } else {
            animateFadeIn(false)
        }
    }

    /**
     * Makes the controls visible.
     * If the controls are hidden a fade in animation is launched.
     * If [keepVisible] is true the controls will not get hidden automatically.
     */
    fun showControls(keepVisible: Boolean) {
        if (!areControlsVisible()) {
            animateFadeIn(keepVisible)
        } else if (keepVisible) {
            // The controls are already visible, so nothing animates. Only the pending auto-hide is
            // dropped, which keeps them shown.
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Checks if controls have been hidden if not the controls will get hidden.
     */
    fun hideIfVisible() {
        if (areControlsVisible()) {
            animateFadeOut()
        }
    }

    /**
     * This method is used to schedule and automatically hide the controls.
     */
    fun scheduleAutoHide() {
        // A zero or negative showTimeDuration turns auto-hide off completely.
        if (showTimeDuration > 0) {
            handler.postDelayed({ hideIfVisible() }, showTimeDuration)
        }
    }

    /**
     * Hides the controls.
     */
    fun hideControls() {
        if (areControlsVisible()) {
            animateFadeOut()
        }
    }

    /**
     * Launches a fade in animation for making controls visible.
     * If [keepVisible] is false the controls will get hidden after a given period of time.
     */
    private fun animateFadeIn(keepVisible: Boolean) {
        val animator = AnimatorSet()
        this.animator = animator
        animator.duration = animationDuration
        animator.addListener(object : AnimatorListenerBase() {
            override fun onAnimationStart(animator: Animator) {
                visibilityChangeListener?.onVisibilityChanged(true)
                // The container must be VISIBLE when the fade starts, or the alpha change would
                // not be seen.
                setChildViewsVisible()
            }

            override fun onAnimationEnd(animator: Animator) {
                if (!keepVisible) {
                    // The timer starts only once the fade-in ends. With the defaults the controls
                    // stay for 500 + 3000 = 3500 ms after a tap.
                    scheduleAutoHide()
                }
            }
        })
        // Drops any earlier auto-hide timer so it cannot hide the controls that are just being
        // shown.
        handler.removeCallbacksAndMessages(null)
        animator.cancel()
        // The fade-in always starts from alpha 0, even if the view is partly faded.
        animator.playTogether(createFadeInAnimator(controlsContainerView))
        animator.start()
    }

    /**
     * Launches a fade out animation hiding controls.
     */
    private fun animateFadeOut() {
        this.animator?.cancel()
        val animator = AnimatorSet()
        this.animator = animator
        animator.duration = animationDuration
        animator.addListener(object : AnimatorListenerBase() {
            override fun onAnimationStart(animator: Animator) {
                // The listener hears false at the start of the fade-out, while the container is
                // still VISIBLE.
                visibilityChangeListener?.onVisibilityChanged(false)
                setChildViewsVisible()
            }

            override fun onAnimationEnd(animator: Animator) {
                // The container becomes GONE only here. Until then areControlsVisible() stays
                // true, so a toggle during the fade-out runs another fade-out.
                setControlViewGone()
            }
        })
        handler.removeCallbacksAndMessages(null)
        animator.cancel()
        // The fade-out starts from the current alpha, so cutting off a fade-in does not jump to
        // full opacity.
        animator.playTogether(createFadeOutAnimator(controlsContainerView))
        animator.start()
    }

    /**
     * Determines whether controls are visible or not.
     *
     * @return true if controls are visible, false if they are hidden
     */
    private fun areControlsVisible(): Boolean {
        // Visibility alone is the state. Alpha is never consulted.
        return controlsContainerView.visibility == View.VISIBLE
    }

    /**
     * Creates a fade in animator for the given view.
     *
     * @param view view to create animator for
     * @return animator
     */
    private fun createFadeInAnimator(view: View) =
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

    /**
     * Creates a fade out animator for the give view.
     *
     * @param view view to create animator for
     * @return animator
     */
    private fun createFadeOutAnimator(view: View) =
        ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f)

    /**
     * Makes the controlsContainerView visible.
     */
    private fun setChildViewsVisible() {
        if (controlsContainerView.visibility != View.VISIBLE) {
            controlsContainerView.visibility = View.VISIBLE
            // A GONE view took no space, so layout is requested again when it comes back.
            controlsContainerView.requestLayout()
        }
    }

    /**
     * Sets the controlsContainerView to gone.
     */
    private fun setControlViewGone() {
        // GONE, not INVISIBLE, so the hidden controls take no layout space and get no clicks.
        controlsContainerView.visibility = View.GONE
    }
}
