package com.ixsafen.blazesdk.extentions

import android.view.View
import com.ixsafen.blazesdk.utils.models.OnceCancellable
import kotlin.jvm.internal.Ref

/**
 * Calls [resumer] once, on this view's next layout change. Cancelling the returned handle before
 * that removes the listener, and the resumer is then never called.
 */
internal fun View.observeLayoutChanges(resumer: LayoutResumeCallback): OnceCancellable {
    val resumedFlag = Ref.BooleanRef()
    val resumeRef = Ref.ObjectRef<Any?>().also { it.element = resumer }
    val listener = OneShotLayoutListener(resumedFlag, resumer, resumeRef)
    addOnLayoutChangeListener(listener)
    return OnceCancellable {
        resumedFlag.element = true
        removeOnLayoutChangeListener(listener)
    }
}
