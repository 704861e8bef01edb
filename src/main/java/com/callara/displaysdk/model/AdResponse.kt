package com.callara.displaysdk.model

/**
 * This class represents response from the SAS SDK ad server.
 *
 * @property ads is a list of ads retrieved from ad server.
 * @property noAdUrl is the no ad URL of the response.
 */
data class AdResponse(
    private val ads: List<AdModel>,
    private val noAdUrl: String?
) {

    /**
     * Getter method for ad list property.
     *
     * @return List of ads.
     */
    val adList: List<AdModel> get() = ads

    /**
     * Getter method for no ad URL property.
     *
     * @return No ad URL string.
     */
    val noAdUrlString: String? get() = noAdUrl

    /**
     * Replaces the generated form only to print the SASAdResponse name; each ad is printed through
     * its own toString.
     */
    override fun toString(): String = "SASAdResponse(ads=$ads, noAdUrl=$noAdUrl)"

}
