/*
 * Builds a vertical panel with a row of two equal-width buttons above a line of text showing the
 * given version string. Each button calls its own nullable handler property, read at click time,
 * so callers can set the handlers after construction. The panel sets its own layout params in
 * init, and the button row reuses that same params object.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

@SuppressLint("ViewConstructor")
class CustomerFeedbackLayout(
    context: Context,
    private val frameworkVersionString: String
) : LinearLayout(context) {

    var sendFeedbackButtonClickedHandler: (() -> Unit)? = null
    var whyThisAdButtonClickedHandler: (() -> Unit)? = null
    /**
     * Twelve density-independent pixels converted to pixels and truncated, for example 24 at
     * density 2.0. This is used as the margin on every side of the version text.
     */
    private val pixelMargins: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f,
        context.resources.displayMetrics
    ).toInt()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            // These side margins are raw pixels, unlike pixelMargins, which is scaled for screen
            // density.
            setMargins(30, 0, 30, 0)
        }
        orientation = VERTICAL
        addView(
            LinearLayout(context).apply {
                // Assigns the outer panel's params object itself, so the row also fills its parent
                // with the same 30-pixel side margins.
                layoutParams = this@CustomerFeedbackLayout.layoutParams
                orientation = HORIZONTAL
                addView(
                    Button(context).apply {
                        // Zero width with weight 1 on both buttons splits the row's width evenly
                        // between them.
                        layoutParams = LayoutParams(
                            0,
                            LayoutParams.WRAP_CONTENT,
                            1f
                        )
                        text = "Why this ad?"
                        setOnClickListener {
                            // While the handler is null, a tap does nothing.
                            whyThisAdButtonClickedHandler?.invoke()
                        }
                    }
                )
                addView(
                    Button(context).apply {
                        layoutParams = LayoutParams(
                            0,
                            LayoutParams.WRAP_CONTENT,
                            1f
                        )
                        text = "Send feedback"
                        setOnClickListener {
                            sendFeedbackButtonClickedHandler?.invoke()
                        }
                        ViewCompat.setBackgroundTintList(
                            this,
                            ColorStateList.valueOf(Color.parseColor("#FE5000"))
                        )
                        setTextColor(Color.WHITE)
                    }
                )
            }
        )
        addView(
            TextView(context).apply {
                text = String.format("(SDK version %s)", frameworkVersionString)

            }, ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(pixelMargins, pixelMargins, pixelMargins, pixelMargins)
            }
        )
    }
}
