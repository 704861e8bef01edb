package com.norrivio.cmp

/**
 * A view that shows the Norrivio consent page and reports its result.
 */
interface ConsentView {

    /**
     * Apply existing consent
     *
     * @param consentData consent data in JSON format returned from cookie event handler, or null for none
     */
    fun applyConsent(consentData: String?)

    /**
     * Called when the page asks to be closed
     */
    fun setCloseListener(listener: () -> Unit)

    /**
     * Called with the consent data in JSON format when the page hands it over
     */
    fun setCookieResultListener(listener: (String) -> Unit)
}
