/*
 * Draws thin vertical dividers across a horizontal timeline of periods, plus a background strip
 * beside the first divider. setData stores the periods and requests layout. onLayout turns the
 * view size and summed period lengths into a pixels-per-second factor, and createLinesPosition
 * precomputes the coordinates that onDraw paints.
 */
package ag.obraria.android.livescore.ui.views

import ag.obraria.android.e
import ag.obraria.android.livescore.mvvm.models.PeriodItem
import ag.obraria.android.livescore.ui.i
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class PeriodLinesView(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * 16 dp in pixels, e.g. 32 at density 2; only the bottom end of the last line uses it.
     */
    val sixteenDp =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)

    private val paintWhiteBackground by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            i.l(
                this, e.b.A,
                e.c.u,
                context
            )
        }
    }

    private val paintLine by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            i.l(
                this,
                e.b.K,
                e.c.v,
                context
            )
            strokeWidth = 1f
        }
    }

    private val gapWidth by lazy { context.resources.getDimension(e.c.u) }

    private val sideOffset by lazy { context.resources.getDimension(e.c.w) }

    var periods = listOf<PeriodItem>()
        private set

    private val periodLines: MutableList<FloatArray> = mutableListOf()
    private var periodsLengthFactor = 0f
    private var verticalOffset = 0f
    private var canvasWidth = 0f
    private var canvasHeight = 0f
    /**
     * x1, y1, x2, y2 of the strip under the first line; all zero until the first layout.
     */
    private var firstLineBg: FloatArray = FloatArray(4)

    fun setData(periods: List<PeriodItem>) {
        this.periods = periods
        requestLayout()
    }

    /**
     * The strip is drawn before the lines so the lines paint over it.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawLine(
            firstLineBg[0],
            firstLineBg[1],
            firstLineBg[2],
            firstLineBg[3],
            paintWhiteBackground
        )

        periodLines.forEach {
            canvas.drawLine(it[0], it[1], it[2], it[3], paintLine)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        canvasWidth = (right - left).toFloat()
        canvasHeight = (bottom - top).toFloat()
        val periodsLengthSeconds = periods.sumOf { it.type.periodLengthSeconds() }
        // Width 360 px over 3600 s gives 0.1 px per second. With no periods the sum is zero and
        // the factor is not finite, but then the loop adds no middle lines.
        periodsLengthFactor = (canvasWidth) / (periodsLengthSeconds)
        verticalOffset = (canvasHeight) / 2
        createLinesPosition()
    }

    private fun createLinesPosition() {
        periodLines.clear()
        val firstLine = floatArrayOf(
            sideOffset, 0f,
            sideOffset, canvasHeight
        )
        periodLines.add(firstLine)
        firstLineBg[0] = sideOffset - (gapWidth / 2)
        firstLineBg[1] = 0f
        firstLineBg[2] = sideOffset
        firstLineBg[3] = canvasHeight
        // One line per boundary, at the end of each period but the last: start 0 s, length 1800 s,
        // factor 0.1 gives x = 180.
        for (i in 0 until periods.size - 1) {
            val linePositionX = (periods[i].type.startPeriodSeconds() * periodsLengthFactor) +
                    (periods[i].type.periodLengthSeconds() * periodsLengthFactor)
            val line = floatArrayOf(linePositionX, 0f, linePositionX, canvasHeight)
            periodLines.add(line)
        }

        val lastLine = floatArrayOf(
            canvasWidth - sideOffset, 0f,
            canvasWidth - sixteenDp, canvasHeight
        )
        periodLines.add(lastLine)
    }
}
