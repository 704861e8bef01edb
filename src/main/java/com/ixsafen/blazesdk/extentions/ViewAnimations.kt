/*
 * Android view helpers: one-shot animations (press scale, vertical bounce, wiggle, fire-and-forget
 * and suspending fades), gradient backgrounds, margin setters, a Coil image request, a haptic
 * tick, a package-info lookup across API levels and two touch listeners. Both touch listeners
 * share the private TouchTracker. It records the raw down point and posts a delayed long-press
 * runnable on the view. At finger-up it classifies the gesture as a long-press release, a tap or a
 * swipe. The double-tap listener delays each single tap by the system double-tap timeout so that a
 * second tap can replace it.
 */
package com.ixsafen.blazesdk.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageView
import coil.Coil
import coil.request.Disposable
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs

/** What a fade-out leaves: the view removed from layout, or kept in place but unseen. */
internal enum class FadeOutBehavior(val visibility: Int) {
    GONE(View.GONE), HIDE(View.INVISIBLE),
}

/** Direction of a fake drag on a pager: forwards moves to the next page. */
internal enum class FakeDragDirection(val step: Float) {
    /**
     * step is the sign applied to each drag offset, so FORWARD drags by negative amounts.
     */
    FORWARD(-1f), BACKWARD(1f),
}

internal object PackageInfoResolver {
    /**
     * From API 33 the PackageInfoFlags overload is used, with the int flags widened to Long. Both
     * paths throw NameNotFoundException for a package that is not installed.
     */
    fun getPackageInfo(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, flags)
        }
}

/** A short tick, where the device can vibrate. */
internal fun Context.triggerHapticFeedback() {
    // On API 31+ the vibrator comes from VibratorManager. If either service is missing, the
    // function returns without feedback.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    } ?: return
    if (!vibrator.hasVibrator()) return
    try {
        vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))
    } catch (e: SecurityException) {
        // The host app lacks the VIBRATE permission: no feedback.
    }
}

/** Scales up to the given factors and back within [duration]. */
internal fun View.animatePressScale(scaleX: Float, scaleY: Float, duration: Long) {
    // Cancelling drops a pending return-to-1 end action from an earlier press, which would
    // otherwise fire mid-animation. The new press starts from the current scale.
    animate().cancel()
    // Half the duration grows and half returns, using integer division: 300 ms gives 150 + 150,
    // and 301 ms also gives 150 + 150.
    animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration / 2).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).start()
    }.start()
}

/** Moves up or down by [translationY] and back within [duration]. */
internal fun View.animateTranslationY(translationY: Float, duration: Long) {
    // The keyframes are 0, then translationY, then 0, so the view always ends at translation 0
    // whatever translation it had before.
    ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, translationY, 0f).setDuration(duration).start()
}

/** Rotates back and forth by [angle] degrees, each swing taking [period], [repeatCount] times, within [duration]. */
internal fun View.wiggleRotation(angle: Float, duration: Long, period: Long, repeatCount: Int) {
    // period is clamped to at least 1 to avoid dividing by zero. Example: duration 1000 and period
    // 500 give 2 swings; duration 300 and period 500 give 0, raised to 1.
    val swings = (duration / period.coerceAtLeast(1)).toInt().coerceAtLeast(1)
    ObjectAnimator.ofFloat(this, View.ROTATION, 0f, angle, 0f, -angle, 0f).apply {
        this.duration = period
        // repeatCount counts plays after the first. With count 2 and 2 swings this gives 3
        // repeats, so 4 plays of 500 ms, 2000 ms in all. A count of 0 plays once.
        this.repeatCount = (repeatCount * swings - 1).coerceAtLeast(0)
    }.start()
}

/** A gradient background; with [gradientStop] the first colour holds until that fraction. */
internal fun View.setGradientBackground(
    colors: List<Int>,
    orientation: GradientDrawable.Orientation,
    gradientStop: Float?,
) {
    // An empty list leaves the existing background unchanged.
    if (colors.isEmpty()) return
    // A single colour is repeated so the drawable gets two equal colours, a solid fill.
    val drawable = GradientDrawable(orientation, (if (colors.size == 1) colors + colors else colors).toIntArray())
    // Offsets need API 29. Only the first and last colours are used here: with stop 0.3 and [A, B,
    // C], A holds to 30% and then blends into C, and B is dropped. Below API 29 the even gradient
    // over all colours stays.
    if (gradientStop != null && colors.size >= 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        drawable.setColors(
            intArrayOf(colors.first(), colors.first(), colors.last()),
            floatArrayOf(0f, gradientStop.coerceIn(0f, 1f), 1f)
        )
    }
    background = drawable
}

/** Animates alpha from [startAlpha] to [endAlpha], suspending until the end, then sets [targetVisibility]. */
internal suspend fun View.animateAlphaSuspend(
    targetVisibility: Int,
    startAlpha: Float,
    endAlpha: Float,
    duration: Long,
    interpolator: Interpolator,
    onStart: (() -> Unit)?,
    onEnd: (() -> Unit)?,
) = suspendCancellableCoroutine { continuation ->
    alpha = startAlpha
    // Alpha and visibility are set before the animator starts, so a fade-in from a hidden view is
    // seen from its first frame.
    visibility = View.VISIBLE
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, startAlpha, endAlpha).apply {
        this.duration = duration
        this.interpolator = interpolator
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }

            // Animator also calls onAnimationEnd after a cancel, so the target visibility and
            // onEnd apply on cancellation too. The isActive check avoids resuming a continuation
            // that was already cancelled.
            override fun onAnimationEnd(animation: Animator) {
                visibility = targetVisibility
                onEnd?.invoke()
                if (continuation.isActive) continuation.resume(Unit)
            }
        })
    }
    // Cancelling the coroutine stops the animator. Both hooks are registered before start.
    continuation.invokeOnCancellation { animator.cancel() }
    animator.start()
}

internal fun View.fadeIn(duration: Long, interpolator: Interpolator) {
    // A view that is already fully shown is left untouched.
    if (visibility == View.VISIBLE && alpha == 1f) return
    // This drops a pending fade-out end action, which would otherwise hide the view after this
    // fade-in.
    animate().cancel()
    // Only a hidden view restarts from 0. A visible, partly faded view continues from its current
    // alpha.
    if (visibility != View.VISIBLE) alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start()
}

internal fun View.fadeOut(duration: Long, interpolator: Interpolator, fadeOutBehavior: FadeOutBehavior) {
    // A view that is already GONE or INVISIBLE is skipped. A visible view at alpha 0 still
    // animates.
    if (visibility != View.VISIBLE) return
    animate().cancel()
    // Visibility changes only when the fade ends normally. A later fadeIn cancels it before the
    // view is hidden.
    animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).withEndAction {
        visibility = fadeOutBehavior.visibility
    }.start()
}

internal fun View.setStartMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = margin
        // Assigning the params back requests a layout, so the margin takes effect.
        layoutParams = it
    }
}

internal fun View.setEndMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginEnd = margin
        layoutParams = it
    }
}

/** Loads [imageUrl] with Coil, reporting each stage of the request. */
internal fun ImageView.loadImage(
    imageUrl: String,
    placeholder: Drawable?,
    error: Drawable?,
    fallback: Drawable?,
    useCache: Boolean,
    size: Size?,
    transformations: List<coil.transform.Transformation>,
    onStart: (request: ImageRequest) -> Unit,
    onSuccess: (request: ImageRequest, result: SuccessResult) -> Unit,
    onError: (request: ImageRequest) -> Unit,
    onCancel: (request: ImageRequest) -> Unit,
): Disposable {
    // One flag drives both the memory cache and the disk cache.
    val cachePolicy = if (useCache) CachePolicy.ENABLED else CachePolicy.DISABLED
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .target(this)
        .placeholder(placeholder)
        .error(error)
        .fallback(fallback)
        .memoryCachePolicy(cachePolicy)
        .diskCachePolicy(cachePolicy)
        .transformations(transformations)
        .apply { size?.let { size(it.width, it.height) } }
        .listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) = onStart(request)
            override fun onCancel(request: ImageRequest) = onCancel(request)
            // Only the request is forwarded; the ErrorResult is dropped.
            override fun onError(request: ImageRequest, result: ErrorResult) = onError(request)
            override fun onSuccess(request: ImageRequest, result: SuccessResult) = onSuccess(request, result)
        })
        .build()
    // The request runs asynchronously. The returned Disposable can cancel it.
    return Coil.imageLoader(context).enqueue(request)
}

/** Tracks one touch sequence: tap, double tap, long press, swipes and release. */
private class TouchTracker(
    private val view: View,
    private val tapSlop: Int,
    private val swipeSlop: Int,
    private val longPressTimeout: Int,
) {
    /**
     * Down coordinates are raw screen positions, so movement is measured independently of the
     * view's own translation.
     */
    var downX = 0f
    var downY = 0f
    var longPressed = false
    var swiping = false
    private var longPressAction: Runnable? = null

    /**
     * Each down clears the long-press and swipe flags for the new sequence.
     */
    fun down(event: MotionEvent, onLongPress: () -> Unit) {
        downX = event.rawX
        downY = event.rawY
        longPressed = false
        swiping = false
        // The runnable sets longPressed before calling back, so the following up is treated as a
        // release.
        longPressAction = Runnable {
            longPressed = true
            onLongPress()
        }.also { view.postDelayed(it, longPressTimeout.toLong()) }
    }

    /** True once the finger moved past the swipe slop; the long press is then dropped. */
    fun move(event: MotionEvent): Boolean {
        val dx = event.rawX - downX
        val dy = event.rawY - downY
        // swiping latches and is cleared only by the next down.
        if (!swiping && (abs(dx) > swipeSlop || abs(dy) > swipeSlop)) swiping = true
        // Moving past tapSlop already cancels the long press. With tapSlop 10 and swipeSlop 100, a
        // 50 px drag cancels it but is not yet a swipe.
        if (swiping || abs(dx) > tapSlop || abs(dy) > tapSlop) cancelLongPress()
        return swiping
    }

    fun cancelLongPress() {
        longPressAction?.let { view.removeCallbacks(it) }
        longPressAction = null
    }

    /**
     * A tap needs no long press and an up point within tapSlop of the down point on both axes.
     */
    fun isTap(event: MotionEvent) =
        !longPressed && abs(event.rawX - downX) <= tapSlop && abs(event.rawY - downY) <= tapSlop

    /** Calls the handler for the dominant direction of the finished swipe. */
    fun swipe(event: MotionEvent, left: () -> Unit, right: () -> Unit, up: () -> Unit, down: () -> Unit): Boolean {
        val dx = event.rawX - downX
        val dy = event.rawY - downY
        // Within swipeSlop on both axes no handler runs and false is returned.
        if (abs(dx) <= swipeSlop && abs(dy) <= swipeSlop) return false
        // The larger axis wins: dx -150 and dy 80 give left. Equal magnitudes go to the vertical
        // handlers.
        if (abs(dx) > abs(dy)) (if (dx < 0) left else right)() else (if (dy < 0) up else down)()
        return true
    }
}

internal fun View.attachTouchListenerDefaults(
    tapSlop: Int,
    swipeSlop: Int,
    longPressTimeout: Int,
    onMotion: (MotionEvent) -> Unit,
    onTap: () -> Unit,
    onDoubleTap: () -> Unit,
    onLongPress: () -> Unit,
    onSwipe: (Float, Float) -> Unit,
    onSwipeLeft: () -> Unit,
    onSwipeRight: () -> Unit,
    onSwipeUp: () -> Unit,
    onSwipeDown: () -> Unit,
    onRelease: () -> Unit,
) {
    // The tracker and the tap state are captured by this listener's closure, one set per view.
    val tracker = TouchTracker(this, tapSlop, swipeSlop, longPressTimeout)
    var lastTapAt = 0L
    var pendingTap: Runnable? = null
    val doubleTapTimeout = android.view.ViewConfiguration.getDoubleTapTimeout().toLong()
    setOnTouchListener { view, event ->
        onMotion(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> tracker.down(event, onLongPress)
            // Once swiping, each move reports the total offset from the down point, not the step
            // since the last move.
            MotionEvent.ACTION_MOVE -> if (tracker.move(event)) onSwipe(event.rawX - tracker.downX, event.rawY - tracker.downY)
            MotionEvent.ACTION_UP -> {
                tracker.cancelLongPress()
                when {
                    tracker.longPressed -> onRelease()
                    tracker.isTap(event) -> {
                        val now = event.eventTime
                        // With a 300 ms timeout, taps at 0 and 200 ms give one onDoubleTap and no
                        // onTap. Taps at 0 and 400 ms give onTap at 300 ms, and the second tap
                        // starts a new pending tap.
                        if (now - lastTapAt <= doubleTapTimeout && pendingTap != null) {
                            pendingTap?.let { view.removeCallbacks(it) }
                            pendingTap = null
                            lastTapAt = 0L
                            onDoubleTap()
                        } else {
                            lastTapAt = now
                            // Each single tap runs only after the timeout, so a second tap can
                            // cancel it first.
                            pendingTap = Runnable { pendingTap = null; onTap() }.also { view.postDelayed(it, doubleTapTimeout) }
                        }
                        // performClick runs on every tap, including both taps of a double tap.
                        view.performClick()
                    }
                    else -> if (!tracker.swipe(event, onSwipeLeft, onSwipeRight, onSwipeUp, onSwipeDown)) onRelease()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                tracker.cancelLongPress()
                onRelease()
            }
        }
        // Returning true consumes every event, so the view's own click and long-click handling
        // never sees these touches.
        true
    }
}

internal fun View.setupSwipeGesturesDefaults(
    tapSlop: Int,
    swipeSlop: Int,
    longPressTimeout: Int,
    startEdgeRatio: Float,
    endEdgeRatio: Float,
    isRTL: Boolean,
    onStartEdgeTap: () -> Unit,
    onEndEdgeTap: () -> Unit,
    onSwipeLeft: () -> Unit,
    onSwipeRight: () -> Unit,
    onSwipeUp: () -> Unit,
    onSwipe: (Float, Float) -> Unit,
    onSwipeDown: () -> Unit,
    onLongPress: () -> Unit,
    onTap: () -> Unit,
    onPress: () -> Unit,
    onRelease: () -> Unit,
) {
    val tracker = TouchTracker(this, tapSlop, swipeSlop, longPressTimeout)
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // onPress fires on each down, before any classification.
                onPress()
                tracker.down(event, onLongPress)
            }
            MotionEvent.ACTION_MOVE -> if (tracker.move(event)) onSwipe(event.rawX - tracker.downX, event.rawY - tracker.downY)
            MotionEvent.ACTION_UP -> {
                tracker.cancelLongPress()
                when {
                    tracker.longPressed -> onRelease()
                    tracker.isTap(event) -> {
                        // Taps near the left or right edge step; the start edge is on the right in RTL.
                        val fraction = if (view.width > 0) event.x / view.width else 0.5f
                        val leftEdge = fraction <= (if (isRTL) endEdgeRatio else startEdgeRatio)
                        // Width 1000, startEdgeRatio 0.2, endEdgeRatio 0.3, LTR: x 150 is the
                        // start edge and x 750 is the end edge. In RTL the left band uses the end
                        // ratio (0.3). Overlapping bands resolve to the left edge.
                        val rightEdge = fraction >= 1f - (if (isRTL) startEdgeRatio else endEdgeRatio)
                        when {
                            leftEdge -> if (isRTL) onEndEdgeTap() else onStartEdgeTap()
                            rightEdge -> if (isRTL) onStartEdgeTap() else onEndEdgeTap()
                            else -> onTap()
                        }
                        // This listener has no double-tap delay, and onRelease follows every tap.
                        onRelease()
                        view.performClick()
                    }
                    else -> {
                        // The swipe result is ignored here; onRelease runs in every case.
                        tracker.swipe(event, onSwipeLeft, onSwipeRight, onSwipeUp, onSwipeDown)
                        onRelease()
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                tracker.cancelLongPress()
                onRelease()
            }
        }
        true
    }
}
