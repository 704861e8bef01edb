/*
 * Draws a row of story segment bars, one per page. addProgressBar builds a styled
 * StoryProgressBarItem and puts it both in the layout and in progressBars, so a bar's list index
 * is the index the other members use. Setting currentProgressbar fills every earlier bar and
 * clears the rest, and showProgressAt does the same and then zeroes the target bar. Errors are
 * passed to BlazeSDK.globalThrowableCatcher and are not rethrown.
 */
package com.ixsafen.blazesdk.features.stories.players.ui.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle

internal class StoriesPlayerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val progressBars = mutableListOf<StoryProgressBarItem>()

    /**
     * -1 means no bar has been selected yet, and the currentProgressbar getter returns it
     * unchanged.
     */
    private var currentIndex: Int = -1

    var currentProgressbar: Int
        get() = currentIndex
        internal set(value) {
            try {
                currentIndex = value
                // Bars before the current one are shown full, the current one and the rest empty.
                for ((index, progressBar) in progressBars.withIndex()) {
                    if (index < value) {
                        // Progress and max are both Int.MAX_VALUE, so the bar is full whatever max
                        // it had before.
                        progressBar.updateProgress(Integer.MAX_VALUE.toLong(), Integer.MAX_VALUE.toLong())
                    } else {
                        // A max of 0 fails updateProgress's max > 0 check, so the bar keeps its
                        // old max and only its progress drops to 0.
                        progressBar.updateProgress(0, 0)
                    }
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }

    fun showProgressAt(index: Int) {
        try {
            currentProgressbar = index
            try {
                currentIndex = index
                // An index outside progressBars throws here and is reported by the inner catch.
                // The setter's loop has already run by then.
                progressBars[index].binding.indicator.setProgressCompat(0, false)
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun addProgressBar(style: BlazeStoryPlayerProgressBarStyle?) {
        try {
            StoryProgressBarItem(context).apply {
                setProgressBarColors(style)
                // Zero width with weight 1 splits the row evenly; for example, four bars each take
                // a quarter of the width.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                contentDescription = null
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                addProgressBar(this)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    private fun addProgressBar(view: StoryProgressBarItem) {
        addView(view)
        // Bars are appended in the order they are created, so the n-th call makes the bar at index
        // n - 1.
        progressBars.add(view)
    }
}
