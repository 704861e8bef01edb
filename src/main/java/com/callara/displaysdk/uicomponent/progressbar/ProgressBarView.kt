/*
 * Shows playback progress as a non-interactive seek bar with elapsed and remaining time labels,
 * stretched across the bottom of a RelativeLayout parent. Callers set the length in milliseconds
 * with setDuration, then pass positions to updateProgress, while show and hide toggle visibility.
 * Each call posts its work to a main-thread coroutine scope, so it may come from any thread.
 */
package com.callara.displaysdk.uicomponent.progressbar

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.callara.displaysdk.databinding.ProgressBarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgressBarView(
    context: Context,
) : LinearLayout(context), ProgressBarController {

    /**
     * Every UI change is launched here so view fields are touched only on the main thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val binding: ProgressBarBinding =
        ProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getView(): View = this

    init {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule((RelativeLayout.ALIGN_PARENT_LEFT))
            addRule((RelativeLayout.ALIGN_PARENT_RIGHT))
            addRule((RelativeLayout.ALIGN_PARENT_BOTTOM))
        }
        binding.seekBar.apply {
            // Removing the thumb and disabling the bar makes it display-only, so users cannot drag
            // it to seek.
            thumb = null
            isEnabled = false
        }
    }

    override fun updateProgress(duration: Long) {
        uiScope.launch {
            binding.seekBar.progress = duration.toInt()
            // Position is in milliseconds but formatElapsedTime takes seconds, so 12000 becomes 12
            // and shows "00:12".
            binding.elapsedTime.text = DateUtils.formatElapsedTime(duration / 1000)
            // Remaining time uses the max set by setDuration, so max 30000 and position 12000 shows
            // "00:18".
            binding.remainingTime.text =
                DateUtils.formatElapsedTime((binding.seekBar.max - duration) / 1000)
        }
    }

    override fun show() {
        uiScope.launch {
            this@ProgressBarView.visibility = VISIBLE
        }
    }

    override fun hide() {
        uiScope.launch {
            // GONE rather than INVISIBLE also frees the bar's space in the layout.
            this@ProgressBarView.visibility = GONE
        }
    }

    override fun setDuration(time: Long) {
        uiScope.launch {
            binding.seekBar.max = time.toInt()
            binding.elapsedTime.text = DateUtils.formatElapsedTime(0)
            binding.remainingTime.text = DateUtils.formatElapsedTime(time / 1000)
        }
    }
}
