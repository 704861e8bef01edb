/*
 * Draws a seek bar from the position and duration that a media3 controller pushes in through the
 * TimeBar methods, and turns touches into scrub callbacks. Two Look objects hold the per-state
 * settings. The look getter picks the paused look while dragging or paused, and onDraw reads only
 * the chosen look, while onMeasure sizes the view for the taller of both. Every styling setter
 * goes through update, which re-measures and redraws. During a drag, scrubPosition replaces
 * position in drawing, so playback updates do not move the thumb until the drag ends.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar

/**
 * The videos player's seek bar: a rounded bar (played part over the rest) with a round thumb or
 * a thumb image, drawn in one of two looks: the playing look, and the paused look while the user
 * drags the thumb. Each look has its own colours, bar height, corner radius, thumb size and
 * visibility. Drags are reported to the [TimeBar.OnScrubListener]s as media3's time bars do.
 */
@UnstableApi
internal class BlazeDefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), TimeBar {

    /** The look of the bar in one state. */
    private class Look(
        var scrubberColor: Int = Color.WHITE,
        var unplayedColor: Int = Color.argb(77, 255, 255, 255),
        var playedColor: Int = Color.WHITE,
        var barHeight: Int = 0,
        var scrubberSize: Int = 0,
        var isScrubberVisible: Boolean = true,
        var isVisible: Boolean = true,
        var cornerRadius: Int = 0,
        var thumbImage: Drawable? = null,
    )

    /**
     * Used while playing and not dragged. The Playing setters write here.
     */
    private val playingLook = Look()
    /**
     * Used while dragged or paused. The Paused setters write here.
     */
    private val pausedLook = Look()
    /**
     * Listeners are called in the order they were added. A listener added twice gets each callback
     * twice, and removeListener drops one entry.
     */
    private val listeners = mutableListOf<TimeBar.OnScrubListener>()
    /**
     * Shared by every shape in onDraw, so its colour is set again before each shape.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused for the unplayed and the played rectangle, so onDraw allocates nothing per frame.
     */
    private val rect = RectF()

    /**
     * Media length in ms. When it is zero or less, the played part is empty, touches are not
     * handled and getPreferredUpdateDelay asks for no updates.
     */
    private var duration = 0L
    private var position = 0L
    private var bufferedPosition = 0L
    private var keyTimeIncrement = 0L
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. It decides both the look and which
     * position is drawn.
     */
    private var isScrubbing = false
    /**
     * The dragged-to time, drawn instead of position while isScrubbing holds.
     */
    private var scrubPosition = 0L

    /** Whether playback is paused: the bar then shows its paused look, as while dragged. */
    var isPaused = false

    /**
     * Evaluated on each access, so a change to isPaused shows at the next draw. Setting isPaused
     * does not itself redraw.
     */
    private val look: Look get() = if (isScrubbing || isPaused) pausedLook else playingLook

    /**
     * Sizes, heights and radii are pixels and are used as given by onMeasure and onDraw.
     */
    fun setScrubberPlayingColor(color: Int) = update { playingLook.scrubberColor = color }
    fun setScrubberPausedColor(color: Int) = update { pausedLook.scrubberColor = color }
    fun setUnplayedPlayingColor(color: Int) = update { playingLook.unplayedColor = color }
    fun setUnplayedPausedColor(color: Int) = update { pausedLook.unplayedColor = color }
    fun setPlayedPaintPlayingColor(color: Int) = update { playingLook.playedColor = color }
    fun setPlayedPaintPausedColor(color: Int) = update { pausedLook.playedColor = color }
    fun setBarPlayingHeight(height: Int) = update { playingLook.barHeight = height }
    fun setBarPausedHeight(height: Int) = update { pausedLook.barHeight = height }
    fun setScrubberPlayingSize(size: Int) = update { playingLook.scrubberSize = size }
    fun setScrubberPausedSize(size: Int) = update { pausedLook.scrubberSize = size }
    fun setPlayingScrubberIsVisible(isVisible: Boolean) = update { playingLook.isScrubberVisible = isVisible }
    fun setPausedScrubberIsVisible(isVisible: Boolean) = update { pausedLook.isScrubberVisible = isVisible }
    fun setPlayingSeekbarIsVisible(isVisible: Boolean) = update { playingLook.isVisible = isVisible }
    fun setPausedSeekbarIsVisible(isVisible: Boolean) = update { pausedLook.isVisible = isVisible }
    fun setSeekbarPlayingCornerRadius(radius: Int) = update { playingLook.cornerRadius = radius }
    fun setSeekbarPausedCornerRadius(radius: Int) = update { pausedLook.cornerRadius = radius }
    /**
     * A thumb image replaces the drawn circle in that look. It is stretched to a square of that
     * look's scrubber size.
     */
    fun setPlayingThumbImage(@DrawableRes resId: Int) = update { playingLook.thumbImage = ContextCompat.getDrawable(context, resId) }
    fun setPausedThumbImage(@DrawableRes resId: Int) = update { pausedLook.thumbImage = ContextCompat.getDrawable(context, resId) }

    /**
     * Re-measures because bar heights and scrubber sizes set the view's height in onMeasure, then
     * redraws with the changed look.
     */
    private inline fun update(change: () -> Unit) {
        change()
        requestLayout()
        invalidate()
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setKeyTimeIncrement(time: Long) {
        keyTimeIncrement = time
    }

    override fun setKeyCountIncrement(count: Int) {
        // Worked from the duration known at call time: a duration of 60000 ms and a count of 20
        // give 3000 ms. A zero count or an unknown duration gives 0, and a later setDuration does
        // not recompute it.
        keyTimeIncrement = if (count > 0 && duration > 0) duration / count else 0L
    }

    /**
     * Redraws the bar, but while the user drags, scrubPosition is drawn instead, so this value
     * shows only after the drag ends.
     */
    override fun setPosition(position: Long) {
        this.position = position
        invalidate()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        this.bufferedPosition = bufferedPosition
    }

    override fun setDuration(duration: Long) {
        this.duration = duration
        invalidate()
    }

    override fun getPreferredUpdateDelay(): Long {
        val widthPx = width - paddingLeft - paddingRight
        // The time one pixel of bar covers: 120000 ms over 600 px asks for an update every 200 ms.
        // With an unknown duration or no usable width, Long.MAX_VALUE asks for none.
        return if (duration <= 0L || widthPx <= 0) Long.MAX_VALUE else duration / widthPx
    }

    /**
     * Ad group markers are neither kept nor drawn.
     */
    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) = Unit

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Taken over both looks, so switching between looks never changes the view's size. For
        // example, bars of 4 and scrubbers of 16 give 16 plus the vertical padding.
        val tallest = maxOf(playingLook.barHeight, pausedLook.barHeight, playingLook.scrubberSize, pausedLook.scrubberSize)
        val height = tallest + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        val look = look
        // An invisible look draws nothing but keeps its measured space, and touches are still
        // handled.
        if (!look.isVisible) return
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // The vertical middle of the content area; the bar and the thumb are both centred on it.
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val half = look.barHeight / 2f
        val radius = look.cornerRadius.toFloat()
        // The rest of the bar, then the played part over it.
        rect.set(left, centerY - half, right, centerY + half)
        paint.color = look.unplayedColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        val shown = if (isScrubbing) scrubPosition else position
        val fraction = if (duration > 0L) (shown.toFloat() / duration).coerceIn(0f, 1f) else 0f
        // For example, with a duration of 10000 ms, 2500 ms shown and a bar from 0 to 400 px, the
        // fraction is 0.25 and the played part ends at 100 px. The thumb is centred there.
        val playedRight = left + (right - left) * fraction
        rect.set(left, centerY - half, playedRight, centerY + half)
        paint.color = look.playedColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Only the bar is drawn when the thumb is hidden or has no size.
        if (!look.isScrubberVisible || look.scrubberSize <= 0) return
        val thumbHalf = look.scrubberSize / 2f
        val image = look.thumbImage
        if (image != null) {
            // The bounds are centred on the played end, so at either end of the bar the thumb can
            // extend past the padding.
            image.setBounds(
                (playedRight - thumbHalf).toInt(), (centerY - thumbHalf).toInt(),
                (playedRight + thumbHalf).toInt(), (centerY + thumbHalf).toInt(),
            )
            image.draw(canvas)
        } else {
            paint.color = look.scrubberColor
            canvas.drawCircle(playedRight, centerY, thumbHalf, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch pass on to the parent.
        if (!isEnabled || duration <= 0L) return false
        // At least 1 px, so the division below stays defined when the padding fills the whole
        // width.
        val usable = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val fraction = ((event.x - paddingLeft) / usable).coerceIn(0f, 1f)
        // For example, a 300 px usable width with a touch at x = 75 past the left padding gives
        // 0.25, which is 15000 ms of a 60000 ms duration. Touches beyond either end clamp to 0 or
        // to the duration.
        val target = (duration * fraction).toLong()
        // Other actions, such as a second pointer going down, are not consumed.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                isScrubbing = true
                scrubPosition = target
                listeners.forEach { it.onScrubStart(this, target) }
            }
            // A move with no preceding ACTION_DOWN on this view is ignored.
            MotionEvent.ACTION_MOVE -> if (isScrubbing) {
                scrubPosition = target
                listeners.forEach { it.onScrubMove(this, target) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isScrubbing) {
                isScrubbing = false
                scrubPosition = target
                // Only a completed drag moves position, so the bar shows the new time before the
                // player reports it. A cancelled drag reports canceled = true and leaves position
                // unchanged.
                if (event.action == MotionEvent.ACTION_UP) position = target
                listeners.forEach { it.onScrubStop(this, target, event.action == MotionEvent.ACTION_CANCEL) }
            }
            else -> return false
        }
        requestLayout()
        // Redraws in the look that matches the new isScrubbing state.
        invalidate()
        return true
    }

    /**
     * The look is derived from isPaused at draw time, so setting isPaused and then calling this is
     * what makes the change appear.
     */
    companion object {
        /** Redraws [bar] in the look its paused state asks for. */
        fun invalidatePausedState(bar: BlazeDefaultTimeBar) = bar.invalidate()
    }
}
