package com.callara.displaysdk.coresdkdisplay.components.customerfeedback

import android.app.AlertDialog
import android.content.Context

/**
 * The "report this ad" dialog: lists the feedback reasons; the listener gets the reason the user
 * picks, or null when the dialog is cancelled. The SDK's version is shown under the title.
 */
internal class CustomerFeedbackReasonDialog(
    private val context: Context,
    private val reasons: List<CustomerFeedbackReason>,
    private val frameworkVersionString: String,
) : CustomerFeedbackPresenter {
    private var presenterListener: CustomerFeedbackPresenter.CustomerFeedbackPresenterListener? = null

    override fun getListener(): CustomerFeedbackPresenter.CustomerFeedbackPresenterListener? = presenterListener

    override fun setListener(listener: CustomerFeedbackPresenter.CustomerFeedbackPresenterListener?) {
        presenterListener = listener
    }

    override fun show() {
        AlertDialog.Builder(context)
            .setTitle("Report this ad ($frameworkVersionString)")
            .setItems(reasons.map { it.message }.toTypedArray()) { _, which ->
                presenterListener?.onOptionSelected(reasons[which])
            }
            .setOnCancelListener { presenterListener?.onOptionSelected(null) }
            .show()
    }
}
