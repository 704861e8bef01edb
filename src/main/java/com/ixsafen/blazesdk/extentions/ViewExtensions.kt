package com.ixsafen.blazesdk.extentions

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.roundToInt

internal fun View.setTopToBottom(topToBottom: Int) {
    // The cast throws ClassCastException unless this view sits directly in a ConstraintLayout.
    val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams)
    layoutParams.topToBottom = topToBottom
    // Mutating the params in place does not trigger a new layout. Assigning them back calls
    // requestLayout so the change takes effect.
    this.layoutParams = layoutParams
}

internal fun View.setEndToEndOf(endToEnd: Int) {
    val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams)
    layoutParams.endToEnd = endToEnd
    this.layoutParams = layoutParams
}

internal fun View.setTopToTop(topToTop: Int) {
    val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams)
    layoutParams.topToTop = topToTop
    this.layoutParams = layoutParams
}

/**
 * Example: 1500 ms gives 1.5 s.
 */
internal fun Long.millisToSeconds() = this.toDouble() / 1000

/**
 * Applies a scale animation and optionally triggers a haptic vibration.
 *
 * @param vibrate Whether to trigger vibration.
 * @param scaleX The target scaleX.
 * @param scaleY The target scaleY.
 * @param duration The animation duration in milliseconds.
 */
internal fun View.animateAndVibrate(
    vibrate: Boolean = true,
    scaleX: Float = 1.05f,
    scaleY: Float = 1.05f,
    duration: Long = 300L,
) {
    // The scale and the haptic feedback start together. Vibration does not wait for the animation.
    this.animatePressScale(scaleX, scaleY, duration)
    if (vibrate) {
        context.triggerHapticFeedback()
    }
}

/**
 * Animates the given view to grow
 *
 * @param scaleX The target scaleX value to reach (default is 1.05).
 * @param scaleY The target scaleY value to reach (default is 1.05).
 * @param duration The duration of the animation in milliseconds (default is 300ms).
 */
internal fun View.animateGrowth(
    scaleX: Float = 1.05f,
    scaleY: Float = 1.05f,
    duration: Long = 300L,
) {
    this.animatePressScale(scaleX, scaleY, duration)
}

/**
 * Animates the given view to grow and translate vertically.
 *
 * @param scaleX The target scaleX value to reach (default is 1.05).
 * @param scaleY The target scaleY value to reach (default is 1.05).
 * @param translationY The vertical translation distance in pixels (default is -30f, to move upward).
 * @param duration The duration of the animation in milliseconds (default is 300ms).
 */
internal fun View.animateGrowthAndTranslation(
    scaleX: Float = 1.05f,
    scaleY: Float = 1.05f,
    translationY: Float = -30f,
    duration: Long = 300L,
) {
    this.animatePressScale(scaleX, scaleY, duration)
    // Scale and translation share one duration, so they run in step.
    this.animateTranslationY(translationY, duration)
}

/**
 * Animates the given view translation on y axis
 *
 * @param translationY The vertical translation distance in pixels (default is -30f, to move upward).
 * @param duration The duration of the animation in milliseconds (default is 300ms).
 */
internal fun View.animateTranslation(
    translationY: Float = -30f,
    duration: Long = 300L,
) {
    this.animateTranslationY(translationY, duration)
}

/**
 * Animates the given view to wiggle
 *
 * @param angle The maximum rotation angle during the wiggle. Default is 20f.
 * @param duration The duration of the animation in milliseconds. Default is 1000L.
 * @param period The period of the wiggle in milliseconds. Default is 500L.
 * @param count The number of times to repeat the animation. Default is 2.
 */
internal fun View.animateWiggle(
    angle: Float = 20f,
    duration: Long = 1000L,
    period: Long = 500L,
    count: Int = 2,
) {
    this.wiggleRotation(
        angle = angle,
        duration = duration,
        period = period,
        repeatCount = count
    )
}

/**
 * Applies a gradient to the view background.
 *
 * @param colors The gradient colors.
 * @param orientation The gradient orientation.
 * @param gradientStop The stop position of the gradient (value between 0.0 and 1.0).
 */
internal fun View.applyGradient(
    colors: List<Int>,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    gradientStop: Float? = null,
) {
    this.setGradientBackground(
        colors = colors,
        orientation = orientation,
        gradientStop = gradientStop,
    )
}

/**
 * Converts a dp value to pixels using the screen density.
 * This ensures consistent UI sizing across different Android screen resolutions.
 *
 * @receiver The context from which screen density is obtained.
 * @param dp The value in density-independent pixels.
 * @return The equivalent value in pixels.
 */
internal fun Context.dpToPx(dp: Int): Int =
    (dp * resources.displayMetrics.density).roundToInt()

/** A tablet is a device whose smallest screen side is at least 600 dp. */
internal fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** Whether the active network can reach the internet. */
internal fun Context.isInternetAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

internal suspend fun notifyErrorOnMain(function: (BlazeResult.Error) -> Unit, e: BlazeResult.Error) {
    // The caller suspends until the callback has returned on the main thread.
    withContext(Dispatchers.Main) {
        function(e)
    }
}

/**
 * Every call builds a new scope that is not tied to any lifecycle. Only the caller can cancel it.
 * The handler prints uncaught exceptions instead of letting them crash the process.
 */
internal fun BlazeSDK.coroutineContextOnIO(
    coroutineContext: CoroutineContext = Dispatchers.IO +
            CoroutineName(this::class.java.simpleName) +
            CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
) = CoroutineScope(coroutineContext)

internal fun BlazeSDK.coroutineContextOnMain(
    coroutineContext: CoroutineContext = Dispatchers.Main +
            CoroutineName(this::class.java.simpleName) +
            CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
) = CoroutineScope(coroutineContext)

internal suspend fun notifySuccessOnMain(function: (BlazeResult.Success<*>) -> Unit, success: BlazeResult.Success<*>) {
    withContext(Dispatchers.Main) {
        function(success)
    }
}

internal fun BlazeSDK.dispatchOnIO(
    coroutineContext: CoroutineContext =
        Dispatchers.IO + CoroutineName(this::class.java.simpleName) +
                CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
    block: suspend () -> Unit,
) = CoroutineScope(coroutineContext).launch {
    // This is fire-and-forget. The returned Job is the only way to cancel or await the work.
    block()
}

internal fun LifecycleOwner.dispatchOnLifecycle(
    coroutineContext: CoroutineContext =
        CoroutineName(this::class.java.simpleName) +
                CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
    block: suspend () -> Unit,
) = lifecycleScope.launch(coroutineContext) {
    block()
}

/**
 * Dispatcher for Main thread calls
 */
public fun BlazeSDK.dispatchOnMain(
    coroutineContext: CoroutineContext =
        Dispatchers.Main + CoroutineName(this::class.java.simpleName) +
                CoroutineExceptionHandler { _, throwable -> logError(throwable.message) },
    block: suspend () -> Unit,
): Job {
    // A new scope is created on each call, so separate calls cannot cancel one another.
    return CoroutineScope(coroutineContext).launch {
        block()
    }
}

internal suspend fun notifyResultOnMain(
    function: (ApiResult<*>) -> Unit,
    result: ApiResult<*>,
) {
    withContext(Dispatchers.Main) {
        function(result)
    }
}

internal inline fun <reified T : Enum<T>> enumByValueIgnoreCase(value: String, defaultValue: T? = null): T? {
    // Only the enum constant's name is compared, not any other property. The first match in
    // declaration order wins, and defaultValue is returned when nothing matches.
    return enumValues<T>().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: defaultValue
}

internal fun Date.timeAgo(): String? {
    // A date in the future gives a negative difference, which falls into the "Now" branch.
    val diffInSeconds = (System.currentTimeMillis() - time) / 1000
    // Each unit is whole-number division of seconds. For example, 90000 s gives "1d" and 700000 s
    // gives "1w". Months count as 30 days (2592000 s), and years as 360 days (31104000 s).
    return when {
        diffInSeconds < 60 -> "Now"
        diffInSeconds < 3600 -> "${diffInSeconds / 60}m"
        diffInSeconds < 86400 -> "${diffInSeconds / 3600}h"
        diffInSeconds < 604800 -> "${diffInSeconds / 86400}d"
        diffInSeconds < 2592000 -> "${diffInSeconds / 604800}w"
        diffInSeconds < 31104000 -> "${max(
            1L,
            diffInSeconds / 2592000
        )}mo"

        diffInSeconds > 31104000 -> "${diffInSeconds / 31104000}y"
        else -> null
    }
}

internal suspend fun View.fadeInCancellable(
    duration: Long = 300L,
    interpolator: android.view.animation.Interpolator = AccelerateDecelerateInterpolator(),
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
) = animateAlphaSuspend(
    targetVisibility = View.VISIBLE,
    startAlpha = 0f,
    endAlpha = 1f,
    duration = duration,
    interpolator = interpolator,
    onStart = onStart,
    onEnd = onEnd
)

internal fun View.fadeInOrOut(
    visible: Boolean,
    duration: Long,
    interpolator: android.view.animation.Interpolator = AccelerateDecelerateInterpolator(),
    fadeOutBehavior: FadeOutBehavior = FadeOutBehavior.GONE,
) {
    if (visible) {
        // Both branches run without suspending. Use the cancellable variants when the caller needs
        // to wait for or cancel the fade.
        fadeIn(duration, interpolator)
    } else {
        fadeOut(duration, interpolator, fadeOutBehavior)
    }
}

internal suspend fun View.fadeOutCancellable(
    duration: Long = 300L,
    interpolator: android.view.animation.Interpolator = AccelerateDecelerateInterpolator(),
    visibility: Int,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
) = animateAlphaSuspend(
    targetVisibility = visibility,
    startAlpha = 1f,
    endAlpha = 0f,
    duration = duration,
    interpolator = interpolator,
    onStart = onStart,
    onEnd = onEnd
)

/**
 * This clears every edge, baseline and circle constraint. It does not touch size, bias or margins.
 */
internal fun View.resetConstraints() {
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams

    // Unset all Start, End, Top, and Bottom constraints
    layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
    layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
    layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
    layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
    layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
    layoutParams.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET

    // Unset Left and Right constraints
    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
    layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET
    layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
    layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET

    // Unset Circle constraint
    layoutParams.circleConstraint = ConstraintLayout.LayoutParams.UNSET

    // Assigning the params back triggers a new layout with the cleared constraints.
    this.layoutParams = layoutParams
}

internal fun PackageManager.getPackageInfoCompat(
    packageName: String,
    flags: Int = 0,
): PackageInfo = PackageInfoResolver.getPackageInfo(this, packageName, flags)

internal fun View.setBottomToBottom(bottomToBottom: Int) {
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.bottomToBottom = bottomToBottom
    this.layoutParams = layoutParams
}

internal fun View.applyInsets(insets: BlazeInsets) {
    // These setters cast to MarginLayoutParams, so the view must have a parent that uses margin
    // params.
    setStartMargin(insets.start.toPx)
    setEndMargin(insets.end.toPx)
    setTopMargin(insets.top.toPx)
    setBottomMargin(insets.bottom.toPx)
}

internal fun View.applyPositioning(position: BlazeObjectPositioning, to: CardView) {
    // Constraints from an earlier positioning are cleared first. Otherwise they would stay and
    // combine with the new ones. Margins are left unchanged.
    resetConstraints()

    // Setting both a start and an end constraint pins the view on both sides of the anchor. A
    // single constraint pins only one side.
    when (position.xPosition) {
        BlazeObjectXPosition.START_TO_START -> {
            setStartToStart(to.id)
        }
        BlazeObjectXPosition.START_TO_END -> {
            setStartToEnd(to.id)
        }
        BlazeObjectXPosition.END_TO_START -> {
            setEndToStart(to.id)
        }
        BlazeObjectXPosition.END_TO_END -> {
            setEndToEnd(to.id)
        }
        BlazeObjectXPosition.CENTER_TO_START -> {
            setStartToStart(to.id)
            setEndToStart(to.id)
        }
        BlazeObjectXPosition.CENTER_X -> {
            setStartToStart(to.id)
            setEndToEnd(to.id)
        }
        BlazeObjectXPosition.CENTER_TO_END -> {
            setStartToEnd(to.id)
            setEndToEnd(to.id)
        }
    }

    // The vertical cases follow the same rule, using top and bottom constraints against the same
    // anchor.
    when (position.yPosition) {
        BlazeObjectYPosition.BOTTOM_TO_BOTTOM -> {
            setBottomToBottom(to.id)
        }
        BlazeObjectYPosition.BOTTOM_TO_TOP -> {
            setBottomToTop(to.id)
        }
        BlazeObjectYPosition.TOP_TO_BOTTOM -> {
            setTopToBottom(to.id)
        }
        BlazeObjectYPosition.TOP_TO_TOP -> {
            setTopToTop(to.id)
        }
        BlazeObjectYPosition.CENTER_TO_TOP -> {
            setTopToTop(to.id)
            setBottomToTop(to.id)
        }
        BlazeObjectYPosition.CENTER_Y -> {
            setTopToTop(to.id)
            setBottomToBottom(to.id)
        }
        BlazeObjectYPosition.CENTER_TO_BOTTOM -> {
            setBottomToBottom(to.id)
            setTopToBottom(to.id)
        }
    }
}

/**
 * Each call plays the same fixed gesture: 10 steps of 10 px each (100 px total), scaled by
 * direction.step, with 20 ms between steps (200 ms total). Called from a coroutine on the main
 * thread, which stays free to draw the steps.
 */
internal suspend fun ViewPager2.fakeDrag(direction: FakeDragDirection) {
    val totalFrames = 10
    val totalDisplacement = 100f
    val duration = 200L // milliseconds

    val displacementPerFrame = (totalDisplacement / totalFrames) * direction.step
    val delayPerFrame = duration / totalFrames

    // fakeDragBy only moves the pager between beginFakeDrag and endFakeDrag, so this order must be
    // kept.
    beginFakeDrag()

    repeat(totalFrames) {
        fakeDragBy(displacementPerFrame)
        // Suspends between steps, so frames are drawn and input is handled meanwhile.
        delay(delayPerFrame)
    }

    // Ending the drag lets the pager settle on a page, as it would after a real release.
    endFakeDrag()
}

internal fun loadAndCacheImage(
    imageView: ImageView,
    imageUrl: String,
    placeholder: Drawable? = null,
    error: Drawable? = null,
    fallback: Drawable? = null,
    useCache: Boolean = true,
    size: Size? = null,
    transformations: List<coil.transform.Transformation> = emptyList(),
    onStart: (request: coil.request.ImageRequest) -> Unit = {},
    onSuccess: (
        request: coil.request.ImageRequest,
        result: coil.request.SuccessResult
    ) -> Unit = { _, _ -> },
    onError: (request: coil.request.ImageRequest) -> Unit = {},
    onCancel: (request: coil.request.ImageRequest) -> Unit = {},
): coil.request.Disposable {
    return imageView.loadImage(
        imageUrl = imageUrl,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        useCache = useCache,
        size = size,
        transformations = transformations,
        onStart = onStart,
        onSuccess = onSuccess,
        onError = onError,
        onCancel = onCancel
    )
}

/**
 * Extension property that returns a TAG string based on the current class name.
 */
private val Any.TAG: String get() = "${javaClass.simpleName}TAG"

/**
 * Extension function to log an error message to Logcat.
 */
internal fun Any.logError(message: String?) {
    // A null message is logged as an empty string. The tag is the receiver's simple class name
    // plus "TAG", for example "PlayerViewTAG".
    Log.e(TAG, message ?: "")
}

internal fun ((BlazeResult<*>) -> Unit).postResultToMain(result: BlazeResult<*>) {
    // The callback runs later, on the main thread, not before this function returns.
    BlazeSDK.dispatchOnMain {
        this.invoke(result)
    }
}

/**
 * Returns true if the ViewPager2 is idle (not scrolling).
 *
 * @return true if the ViewPager2 is idle, false otherwise.
 */
internal fun ViewPager2.isPagerIdle(): Boolean {
    return scrollState == ViewPager2.SCROLL_STATE_IDLE
}

internal fun Any?.isNotNull(): Boolean = this != null

/**
 * Extension function to get the RecyclerView within this ViewPager2.
 * Assumes the ViewPager2 contains a single RecyclerView as a child.
 * Returns null if the first child is not a RecyclerView.
 */
internal fun ViewPager2.getRecyclerView(): RecyclerView? {
    // This relies on ViewPager2 holding its RecyclerView as child 0. If it does not, the result is
    // null.
    return this.getChildAt(0) as? RecyclerView
}

internal fun View.hide() {
    this.visibility = View.GONE
}

internal fun View.setEndToEnd(endToEnd: Int) {
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.endToEnd = endToEnd
    this.layoutParams = layoutParams
}

/**
 * Extension function to set a debounced click listener on the View.
 *
 * This listener will ignore rapid successive clicks and only trigger
 * the provided action once the specified debounce duration has passed
 * since the last click.
 *
 * @param debounceDuration The duration between clicks to debounce (default is 500L).
 * @param scope The CoroutineScope to launch the debounce job in (default is CoroutineScope(Dispatchers.Main)).
 * @param onClick The action to perform when the click passes the debounce period.
 */
internal fun View.setDebouncedOnClickListener(
    debounceDuration: Long = 500L,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    onClick: (View) -> Unit
) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        private var pendingClickJob: Job? = null

        // A click is accepted only if at least debounceDuration has passed since the last accepted
        // click. Ignored clicks do not push that window forward. With 500 ms, clicks at 0, 300 and
        // 600 ms accept 0 and 600, and onClick runs at about 500 and 1100 ms.
        override fun onClick(v: View?) {
            // This is wall-clock time, so a change to the device clock can shorten or stretch the
            // window.
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < debounceDuration) return
            lastClickTime = currentTime

            pendingClickJob?.cancel()

            // The action runs after debounceDuration, not at once, so it fires late even for a
            // single tap.
            pendingClickJob = scope.launch {
                delay(debounceDuration)
                v?.let { onClick(it) }
            }
        }
    })
}

/**
 * Extension function to set up touch gesture detection on the View.
 *
 * @param tapSlop The maximum movement distance to consider a tap (in pixels).
 * @param swipeSlop The minimum movement distance to consider a swipe (in pixels).
 * @param longPressTimeout The duration to consider a long press (in milliseconds).
 * @param onMotion Callback invoked on raw motion events for custom processing.
 * @param onTap Callback invoked when a tap gesture is detected.
 * @param onDoubleTap Callback invoked when a double tap gesture is detected.
 * @param onLongPress Callback invoked when a long press is detected.
 * @param onSwipe Callback invoked on swipe with raw deltaX and deltaY values.
 * @param onSwipeLeft Callback invoked on a left swipe gesture.
 * @param onSwipeRight Callback invoked on a right swipe gesture.
 * @param onSwipeUp Callback invoked on an up swipe gesture.
 * @param onSwipeDown Callback invoked on a down swipe gesture.
 * @param onRelease Callback invoked when the touch is released, regardless of the gesture.
 *
 * Example usage:
 *
 * ```
 * myView.setTouchGestureListener(
 *     tapSlop = 200,
 *     swipeSlop = 100,
 *     longPressTimeout = 500,
 *     onMotion = { event -> Log.d("Gesture", "Raw event: ${event.action}") },
 *     onTap = { Log.d("Gesture", "Tap detected") },
 *     onDoubleTap = { Log.d("Gesture", "Double Tap detected") },
 *     onLongPress = { Log.d("Gesture", "Long Press detected") },
 *     onSwipe = { deltaX, deltaY -> Log.d("Gesture", "Swiped with deltaX=$deltaX, deltaY=$deltaY") },
 *     onSwipeLeft = { Log.d("Gesture", "Swiped Left") },
 *     onSwipeRight = { Log.d("Gesture", "Swiped Right") },
 *     onSwipeUp = { Log.d("Gesture", "Swiped Up") },
 *     onSwipeDown = { Log.d("Gesture", "Swiped Down") },
 *     onRelease = { Log.d("Gesture", "Touch Released") }
 * )
 * ```
 */
internal fun View.setTouchGestureListener(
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
    this.attachTouchListenerDefaults(
        tapSlop,
        swipeSlop,
        longPressTimeout,
        onMotion,
        onTap,
        onDoubleTap,
        onLongPress,
        onSwipe,
        onSwipeLeft,
        onSwipeRight,
        onSwipeUp,
        onSwipeDown,
        onRelease
    )
}

/**
 * Extension function to set up touch gesture detection on the View with start and end edge tap detection.
 *
 * @param tapSlop The maximum movement distance to consider a tap (in pixels).
 * @param swipeSlop The minimum movement distance to consider a swipe (in pixels).
 * @param longPressTimeout The duration to consider a long press (in milliseconds).
 * @param startEdgeRatio The ratio of the view's width from the start edge to detect a start edge tap.
 * @param endEdgeRatio The ratio of the view's width from the end edge to detect an end edge tap.
 * @param isRTL Whether the layout is in RTL mode. This affects how start and end edges are interpreted.
 * @param onStartEdgeTap Callback invoked when a tap occurs in the start edge area.
 * @param onEndEdgeTap Callback invoked when a tap occurs in the end edge area.
 * @param onSwipeLeft Callback invoked on a left swipe gesture. Interpreted based on RTL/LTR layout.
 * @param onSwipeRight Callback invoked on a right swipe gesture. Interpreted based on RTL/LTR layout.
 * @param onSwipeUp Callback invoked on an up swipe gesture.
 * @param onSwipe Callback invoked on swipe with raw deltaX and deltaY values.
 * @param onSwipeDown Callback invoked on a down swipe gesture.
 * @param onLongPress Callback invoked when a long press is detected.
 * @param onTap Callback invoked when a tap gesture is detected.
 * @param onPress Callback invoked when the view is pressed.
 * @param onRelease Callback invoked when the touch is released, regardless of the gesture.
 *
 * Example usage:
 *
 * ```kotlin
 * myView.setTouchGestureListenerWithStartAndEnd(
 *     tapSlop = 10,
 *     swipeSlop = 100,
 *     longPressTimeout = 500,
 *     startEdgeRatio = 0.2f,
 *     endEdgeRatio = 0.2f,
 *     isRTL = layoutDirection == View.LAYOUT_DIRECTION_RTL,
 *     onStartEdgeTap = { Log.d("Gesture", "Start Edge Tap") },
 *     onEndEdgeTap = { Log.d("Gesture", "End Edge Tap") },
 *     onSwipeLeft = { Log.d("Gesture", "Swipe Left") },
 *     onSwipeRight = { Log.d("Gesture", "Swipe Right") },
 *     onSwipeUp = { Log.d("Gesture", "Swipe Up") },
 *     onSwipe = { deltaX, deltaY -> Log.d("Gesture", "Swipe: $deltaX, $deltaY") },
 *     onSwipeDown = { Log.d("Gesture", "Swipe Down") },
 *     onLongPress = { Log.d("Gesture", "Long Press") },
 *     onTap = { Log.d("Gesture", "Tap") },
 *     onPress = { Log.d("Gesture", "Press") }
 * )
 * ```
 */
internal fun View.setTouchGestureListenerWithStartAndEnd(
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
    this.setupSwipeGesturesDefaults(
        tapSlop,
        swipeSlop,
        longPressTimeout,
        startEdgeRatio,
        endEdgeRatio,
        isRTL,
        onStartEdgeTap,
        onEndEdgeTap,
        onSwipeLeft,
        onSwipeRight,
        onSwipeUp,
        onSwipe,
        onSwipeDown,
        onLongPress,
        onTap,
        onPress,
        onRelease
    )
}

internal fun Any?.isNull(): Boolean = this == null

/**
 * Recursively walks up the view hierarchy to find an ancestor ViewGroup with the specified id
 *
 * @param ancestorId The ID of the ancestor view to find
 * @return The ancestor ViewGroup if found, null otherwise
 */
internal fun View.findAncestorById(ancestorId: Int): ViewGroup? {
    // The view itself is checked first, so a match on the receiver returns the receiver. The
    // search stops at the first view with a matching id. If that view is not a ViewGroup, the
    // result is null and the search does not continue upward.
    return if (this.id == ancestorId) {
        this as? ViewGroup
    } else {
        (this.parent as? View)?.findAncestorById(ancestorId)
    }
}

/** Whether the view is shown; false hides it without keeping its layout space. */
internal var View.visibleGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** Shows the view fully or makes it transparent, keeping it laid out (and its surface alive). */
internal fun View.setVisibleAlpha(value: Boolean) {
    alpha = if (value) 1f else 0f
}

/** The current volume of the media stream (0 when the device's media sound is off). */
internal fun Context.currentMediaVolume(): Int =
    (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)

internal fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

internal fun View.show() {
    this.visibility = View.VISIBLE
}

internal fun View.setBottomMargin(bottomMargin: Int) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = bottomMargin
    this.layoutParams = layoutParams
}

internal fun View.setTopMargin(topMargin: Int) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = topMargin
    this.layoutParams = layoutParams
}

internal fun View.setStartToStart(startToStart: Int) {
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.startToStart = startToStart
    this.layoutParams = layoutParams
}

internal fun View.setStartToEnd(startToEnd: Int) {
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.startToEnd = startToEnd
    this.layoutParams = layoutParams
}

internal fun View.setEndToStart(endToStart: Int) {
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.endToStart = endToStart
    this.layoutParams = layoutParams
}

internal fun View.setBottomToTop(bottomToTop: Int) {
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.bottomToTop = bottomToTop
    this.layoutParams = layoutParams
}

/** Hands a back-end result to [completionBlock] later, on the main thread. */
internal fun postResultToMain(completionBlock: (ApiResult<*>) -> Unit, result: ApiResult<*>) {
    BlazeSDK.dispatchOnMain {
        completionBlock(result)
    }
}
