package com.callara.displaysdk.adrenderer

/** Handles a clicked URL, either as a VPAID event or as a click-through. */
private class UrlClickHandler(
    private val renderer: SASVpaidAdRenderer,
) : (String) -> Boolean {
    override fun invoke(url: String): Boolean {
        if (renderer.checkVpaidEvent(url)) renderer.invokeVpaidEvent(url)
        else renderer.invokeAdClickThruEvent(url)
        // Always reports the URL as handled, whichever branch ran.
        return true
    }
}
