package com.ixsafen.blazesdk.extentions

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Removes itself on the first layout change and, unless already resumed,
 * invokes [resumer] with the laid out view.
 */
internal class OneShotLayoutListener(
    private val resumedFlag: Ref.BooleanRef,
    private val resumer: LayoutResumeCallback,
    private val resumeRef: Ref.ObjectRef<Any?>
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so layout passes triggered by the resume cannot reach this listener again.
        v.removeOnLayoutChangeListener(this)
        // resumedFlag is shared, so a path that already resumed suppresses this one.
        if (!resumedFlag.element) resumer.invoke(v)
        // release heavy references
        resumeRef.element = null
    }
}
