package com.callara.displaysdk.adrenderer

/** Tells whether the ad is currently expanded. */
private class IsExpandedProvider(
    private val renderer: SASVpaidAdRenderer,
) : () -> Boolean {
    /**
     * Every state other than EXPANDED gives false, read fresh on each call.
     */
    override fun invoke(): Boolean =
        renderer.getExpandState() == SASVpaidAdRenderer.ExpandState.EXPANDED
}
