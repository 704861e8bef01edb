package com.callara.displaysdk.coresdkdisplay.vast

/**
 * An Open Measurement verification of an ad: the vendor, its scripts, its tracking events and
 * its parameters.
 */
data class VastAdVerification(
    val vendor: String,
    val javascriptResource: MutableList<VastResource>,
    val trackingEvent: MutableList<String>,
    val verificationParameters: String?
)
