/*
 * Square close button that shows either a countdown label or a close image. Its layout comes from
 * CloseButtonBinding and is attached to the view itself. Text and visibility changes are posted to
 * the main dispatcher, so a countdown timer can drive them from another thread.
 */
package com.callara.displaysdk.uicomponent.closebutton

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.callara.displaysdk.coresdkdisplay.util.TouchTargetSize
import com.callara.displaysdk.databinding.CloseButtonBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloseButtonViewImpl(context: Context) : RelativeLayout(context), CloseButtonView {
    private val uiScope = CoroutineScope(Dispatchers.Main)

    private val binding: CloseButtonBinding

    override fun getView(): View = this

    init {
        binding = CloseButtonBinding.inflate(LayoutInflater.from(context), this, true)

        //init view size
        val mDisplayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        // TouchTargetSize.REGULAR is given in dp and is converted to pixels for the screen
        // density, and the same size is used for width and height.
        val buttonPixelSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TouchTargetSize.REGULAR.dp, mDisplayMetrics).toInt()
        layoutParams = LayoutParams(buttonPixelSize, buttonPixelSize)
        // The button starts in countdown mode, with the label visible and the close image gone.
        setVisible(false)
    }

    override fun setText(text: String) {
        uiScope.launch {
            binding.countDownLabel.text = text
        }
    }

    override fun setVisible(visible: Boolean) {
        uiScope.launch {
            // The two children swap: true shows the close image and removes the label, and false
            // does the reverse.
            binding.countDownLabel.visibility = if (visible) View.GONE else View.VISIBLE
            binding.closeImage.visibility = if (visible) View.VISIBLE else View.GONE
        }

    }

    override fun setClickListener(listener: View.OnClickListener?) {
        binding.closeButton.setOnClickListener(listener)
    }
}
