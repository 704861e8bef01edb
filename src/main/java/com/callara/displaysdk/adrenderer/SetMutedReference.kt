/*
 * Wraps the renderer's setMuted as a (Boolean) -> Unit function, with invoke forwarding to
 * applyMuted.
 */
package com.callara.displaysdk.adrenderer

/** Reference to the renderer's setMuted. */
private class SetMutedReference(
    private val renderer: SASVpaidAdRenderer,
) : (Boolean) -> Unit {
    override fun invoke(isMuted: Boolean) = applyMuted(isMuted)
    fun applyMuted(isMuted: Boolean) = renderer.setMuted(isMuted)
}
