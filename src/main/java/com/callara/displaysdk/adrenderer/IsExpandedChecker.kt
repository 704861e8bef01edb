package com.callara.displaysdk.adrenderer

/** Stand-alone functional class for “isExpanded?” lookup */
private class IsExpandedChecker(
    private val renderer: SASVpaidAdRenderer,
) : () -> Boolean {
    /**
     * Same check as IsExpandedProvider: only EXPANDED gives true, read fresh on each call.
     */
    override fun invoke(): Boolean =
        renderer.getExpandState() == SASVpaidAdRenderer.ExpandState.EXPANDED
}
