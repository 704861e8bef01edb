/*
 * Opens an activity from the view's context using the given launch parameters when invoked.
 */
package com.ixsafen.blazesdk.interactions

import com.ixsafen.blazesdk.extentions.openActivity
import com.ixsafen.blazesdk.utils.models.LaunchParams

internal class OpenInteractionAction(private val view: InteractionView, private val params: LaunchParams) {

    fun invoke() {
        view.getContext().openActivity(params)
    }
}
