package com.ixsafen.blazesdk.extentions

import android.view.View

/**
 * Invokes [onAttached] once the view is attached to a window.
 *
 * Automatically removes itself after the first call.
 */
internal class OneShotAttachListener(
    private val anchorView: View,
    private val onAttached: (View) -> Unit,
) : View.OnAttachStateChangeListener {
    /**
     * Removal targets anchorView, so the one-shot behaviour holds only when this listener is
     * registered on anchorView.
     */
    override fun onViewAttachedToWindow(view: View) {
        // إزالة المستمع فورًا لضمان الـ One-shot
        anchorView.removeOnAttachStateChangeListener(this)
        onAttached(view)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // لا نفعل شيئًا
    }
}
