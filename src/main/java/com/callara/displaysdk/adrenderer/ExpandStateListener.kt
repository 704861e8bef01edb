package com.callara.displaysdk.adrenderer

/** Expands or collapses the ad to follow the requested state. */
private class ExpandStateListener(
    private val renderer: SASVpaidAdRenderer,
) : (Boolean) -> Unit {
    /**
     * Acts only on a real change of state. A request that matches the current state, or arrives in
     * any other state, is ignored.
     */
    override fun invoke(isExpanded: Boolean) {
        if (isExpanded && renderer.getExpandState() == SASVpaidAdRenderer.ExpandState.COLLAPSED)
            renderer.runExpandRequested()
        if (!isExpanded && renderer.getExpandState() == SASVpaidAdRenderer.ExpandState.EXPANDED)
            renderer.collapse()
    }
}
