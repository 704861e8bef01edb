/*
 * Wraps a CustomerFeedbackLayout in an AlertDialog that is built once at construction, and
 * forwards the layout's two button clicks and the dialog's dismissal to the listener. The listener
 * is read when each event fires, so setListener can be called before or after show.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback

import android.app.AlertDialog
import android.content.Context

/**
 * Customer feedback dialog which shows the customer feedback layout in an [AlertDialog].
 */
internal class CustomerFeedbackDialogImpl (
    context: Context,
    frameworkVersionString: String
)
    : CustomerFeedbackDialog {
    private val dialog: AlertDialog
    /**
     * Null by default; every callback uses a safe call, so events that occur while no listener is
     * set are dropped.
     */
    private var feedbackListener: CustomerFeedbackDialog.CustomerFeedbackDialogListener? = null

    init {
        val layout = CustomerFeedbackLayout(context, frameworkVersionString).apply {
            sendFeedbackButtonClickedHandler = {
                feedbackListener?.onDialogDismissed()
            }
            whyThisAdButtonClickedHandler = {
                feedbackListener?.onDialogShown()
            }
        }

        dialog = AlertDialog.Builder(context)
            .setView(layout)
            .setTitle("Ads powered by SAMPLEADS")
            .setOnDismissListener { feedbackListener?.onDialogCancelled() }
            .create()
    }

    override fun show() {
        dialog.show()
    }

    // Dismisses the dialog; the dismiss listener is only notified when cancelable is true
    override fun setCancelable(cancelable: Boolean) {
        if (cancelable.not()) {
            // Clearing the dismiss listener lasts for the life of this instance, so later
            // dismissals also stop reaching the listener.
            dialog.setOnDismissListener(null)
        }
        dialog.dismiss()
    }

    override fun setListener(listener: CustomerFeedbackDialog.CustomerFeedbackDialogListener?) {
        feedbackListener = listener
    }

    override fun getListener(): CustomerFeedbackDialog.CustomerFeedbackDialogListener? = feedbackListener
}
