package com.callara.displaysdk.model.digitalserviceact

/**
 * One DSA transparency entry of an ad: the domain that applied the parameters and their ids.
 */
data class DsaTransparency(
    val domain: String,
    val dsaParams: List<Int>
)
