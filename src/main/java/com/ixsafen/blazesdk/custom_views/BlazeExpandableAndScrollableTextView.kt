/*
 * Renders an HTML description as tappable text that is collapsed to two ellipsized lines or
 * expanded to up to ten lines that scroll inside the view. Touches go through a GestureDetector. A
 * single tap either fires a link span's callback or flips expandState.isExpanded and re-applies
 * the layout through updateExpansion. Every scroll change is stored as a fraction in expandState,
 * and updateExpansion restores that fraction after the next layout, so the shared state object
 * carries both expansion and scroll position. While the text is expanded and scrollable, a
 * touch-down stops the parent from intercepting, and the first scroll step that runs into an end
 * hands the gesture back. displayText and expandState must be set before updateExpansion runs.
 */
package com.ixsafen.blazesdk.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.doOnPreDraw
import com.ixsafen.blazesdk.players.models.PlaybackMarker
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal class BlazeExpandableAndScrollableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BlazeTextView(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {

    /**
     * Created in init, and stays null only if construction threw.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * Set on each touch-down and cleared by the first onScroll call or by up/cancel, so only the
     * first scroll step of a gesture decides whether to release the parent.
     */
    private var isTouching = false

    /**
     * Re-applied by every updateExpansion call after the line limits change.
     */
    internal var displayText: SpannableString? = null
    /**
     * Read for isExpanded and written with scrollFraction; when null, taps do not toggle anything
     * and updateExpansion does nothing.
     */
    internal var expandState: PlaybackMarker? = null
    /**
     * Receives the raw href of a tapped link.
     */
    internal var clickCallback: ((String) -> Unit)? = null

    private val collapsedMaxLines = 2
    private val expandedMaxLines = 10

    /**
     * Signs used by canScrollVertically: negative asks about hidden content above, positive about
     * hidden content below.
     */
    private val UP_DIRECTION = -1
    private val DOWN_DIRECTION = 1

    init {
        try {
            setMaxLines(collapsedMaxLines)
            setEllipsize(TextUtils.TruncateAt.END)
            gestureDetector = GestureDetector(context, this)
            gestureDetector?.setIsLongpressEnabled(false)
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Throwable,
        ) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Returns decoded HTML as styled text where each link is a non-underlined span that reports
     * its URL to clickCallback; any thrown error yields empty text. URLDecoder also turns each '+'
     * into a space and throws on a malformed percent escape, which lands in the catch.
     */
    internal fun parseHtmlWithLinks(description: String): SpannableString {
        try {
            // Apply URL decoding before converting to HTML
            val decoded = URLDecoder.decode(description, StandardCharsets.UTF_8.toString())
            val spanned = HtmlCompat.fromHtml(
                decoded,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                // Images in the description are not rendered
                { null },
                null,
            )
            // Mutable copy, so spans can be replaced while iterating the spans of the original.
            val spannableString = SpannableString(spanned)

            // Replace every URL span with a custom clickable span
            spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                val url = span.url
                // Holds this view, so the callback is read at click time and a later change to
                // clickCallback still applies.
                val clickableSpan = UrlClickableSpan(this, url)
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.removeSpan(span) // remove the original URL span
            }
            return spannableString
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Throwable,
        ) {
            BlazeSDK.globalThrowableCatcher(e, null)
            return SpannableString("")
        }
    }

    internal fun updateExpansion() {
        val state = expandState ?: return
        if (state.isExpanded) {
            // The scrolling movement method lets the expanded text scroll within its ten-line
            // frame.
            movementMethod = ScrollingMovementMethod.getInstance()
            maxLines = expandedMaxLines
            ellipsize = null
            // Captured now, since any scroll change before the pre-draw callback goes through
            // onScrollChanged and rewrites scrollFraction.
            val targetFraction = state.scrollFraction
            // Restore the saved scroll position once the new layout is ready
            doOnPreDraw {
                val layout = layout ?: return@doOnPreDraw
                // Scroll range is the text height minus the view height, floored at 0; with a
                // 600px layout in a 200px view the range is 400, so a fraction of 0.25 scrolls to
                // 100.
                val h = Math.max(0, layout.height - height)
                scrollTo(0, (targetFraction * h).toInt())
            }
        } else {
            movementMethod = null
            maxLines = collapsedMaxLines
            // When the view is scrolled, this passes through onScrollChanged and saves a fraction
            // of 0, so the next expansion starts at the top.
            scrollTo(0, 0)
            ellipsize = TextUtils.TruncateAt.END
        }
        setText(displayText)
    }

    /**
     * Always returns true so the detector keeps tracking taps and scrolls; only expanded text that
     * can scroll in some direction blocks parent interception.
     */
    override fun onDown(e: MotionEvent): Boolean {
        isTouching = true
        try {
            val expandState = expandState
            if (expandState == null || !expandState.isExpanded) {
                return true
            }

            if (!canScrollVertically(UP_DIRECTION) && !canScrollVertically(DOWN_DIRECTION)) {
                return true
            }
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Throwable,
        ) {
            BlazeSDK.globalThrowableCatcher(e, null)
            return true
        }
        parent.requestDisallowInterceptTouchEvent(true)
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    /**
     * Flings are consumed without extra handling.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    /**
     * distanceY is the previous y minus the current y, so a finger moving down gives a negative
     * value, which checks UP_DIRECTION; if the text is already at its top, the parent gets the
     * gesture back.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        if (isTouching) {

            val scrollingUp = distanceY < 0
            val scrollDirection = if (scrollingUp) UP_DIRECTION else DOWN_DIRECTION

            // Any error counts as out of bounds, which releases the parent.
            val outOfBounds: Boolean = try {
                !canScrollVertically(scrollDirection)
            } catch (
                @Suppress("TooGenericExceptionCaught") e: Throwable,
            ) {
                BlazeSDK.globalThrowableCatcher(e, null)
                true
            }

            if (outOfBounds) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            isTouching = false
        }
        return true
    }

    /**
     * Link span that reports its URL; super still applies the link color, and the underline is
     * then turned off.
     */
    private inner class UrlClickableSpan(private val textView: BlazeExpandableAndScrollableTextView, private val url: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            try {
                textView.clickCallback?.invoke(url)
            } catch (
                @Suppress("TooGenericExceptionCaught") e: Throwable,
            ) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Saves the scroll as a fraction of the range: scrollY 100 with a range of 400 saves 0.25, and
     * a range of 0 saves 0 to avoid dividing by zero.
     */
    override fun onScrollChanged(lPendingExpandableStory: Int, tPendingExpandableStory: Int, oldlPendingExpandableStory: Int, oldtPendingExpandableStory: Int) {
        super.onScrollChanged(lPendingExpandableStory, tPendingExpandableStory, oldlPendingExpandableStory, oldtPendingExpandableStory)

        val layout = this.layout ?: return
        val h = Math.max(0, layout.height - this.height)
        val fraction = if (h > 0) scrollY.toFloat() / h else 0f
        expandState?.let {
            it.scrollFraction = fraction
        }
    }

    /**
     * Every event feeds the detector. While collapsed, true is returned without calling super, so
     * TextView's own handling is skipped; when expanded, super drives the scrolling movement
     * method. Errors return false.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isTouching = false
            }

            gestureDetector?.onTouchEvent(event)
            val expandState = expandState

            if (expandState == null || !expandState.isExpanded) {
                return true
            }

            return super.onTouchEvent(event)
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Throwable,
        ) {
            BlazeSDK.globalThrowableCatcher(e, null)
            return false
        }
    }

    /**
     * Hit-tests the tap against clickable spans: a hit runs that span and stops, anything else
     * (including a thrown error) toggles expansion.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        try {
            val widget = this
            val buffer = text

            if (layout != null && buffer is Spanned) {
                val action = e.action

                if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN
                ) {
                    // Converts to text-layout coordinates: a tap at y=50 with 10px top padding and
                    // scrollY 100 maps to y=140.
                    var x = e.x.toInt()
                    var y = e.y.toInt()
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop
                    x += widget.scrollX
                    y += widget.scrollY
                    val layout = widget.layout
                    val line = layout!!.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())

                    val link = buffer.getSpans(
                        off,
                        off,
                        ClickableSpan::class.java,
                    )

                    if (link.isNotEmpty()) {
                        // The span only fires on an up event; a down event over a link is still
                        // consumed.
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget)
                        }
                        return true
                    }
                }
            }
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Throwable,
        ) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
        val expandState = expandState
        expandState?.run {
            this.isExpanded = !this.isExpanded
        }

        // Also runs when expandState is null, in which case it returns at once.
        updateExpansion()
        return true
    }
}
