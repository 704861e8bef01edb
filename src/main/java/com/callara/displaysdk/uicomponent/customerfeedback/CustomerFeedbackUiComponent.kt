package com.callara.displaysdk.uicomponent.customerfeedback

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackView

/**
 * The customer feedback button shown on an ad: a small round "i" that opens the "report this ad"
 * dialog when clicked.
 */
class CustomerFeedbackUiComponent(context: Context) : TextView(context), CustomerFeedbackView {
    init {
        text = "i"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb(0x80, 0, 0, 0))
        }
        contentDescription = "Report this ad"
    }

    override fun getView(): View = this

    override fun setClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }
}
