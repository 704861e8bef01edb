package ag.obraria.avvplayer.player.advertisement

/**
 * AdvertisementSchedule
 *     Holds Advertisement List per AdvertisementGroup
 */
class AdSchedule() {
    /**
     * all prerolls
     * @return List<Advertisement>
     */
    val preRolls = mutableListOf<Advertisement>()

    /**
     * all midrolls
     * @return List<Advertisement>
     */
    val midRolls = mutableListOf<Advertisement>()

    /**
     * all postrolls
     * @return List<Advertisement>
     */
    val postRolls = mutableListOf<Advertisement>()

    /**
     * adds some preroll
     * @param Advertisement
     */
    fun addPreRoll(ad: Advertisement) {
        // Duplicates are allowed; ads keep the order in which they were added.
        preRolls.add(ad)
    }


    /**
     * adds some preroll with the values
     * @param String id, unique
     * @param String url
     */
    fun addPreRollUrl(id: String, url: String) {
        // Only id and url are set; everything else keeps the builder defaults.
        preRolls.add(Advertisement.AdvertisementBuilder(id, url).build())
    }

    /**
     * adds some midroll
     * @param Advertisement
     */
    fun addMidRoll(ad: Advertisement) {
        midRolls.add(ad)
    }

    /**
     *adds some midroll
     * @param String id, unique
     * @param String url
     * @param Int time
     * @param Boolean loop
     */
    fun addMidRollUrl(id: String, url: String, time: Int, loop: Boolean) {
        // time is matched against the elapsed seconds counted by MidRollTimer. loop is only stored
        // here.
        val builder = Advertisement.AdvertisementBuilder(id, url)
        builder.withLoop(loop)
        builder.withTime(time)
        midRolls.add(builder.build())
    }

    /**
     * adds some PostRoll
     *
     * @param Advertisement
     */
    fun addPostRoll(ad: Advertisement) {
        postRolls.add(ad)
    }



    /**
     * adds some PostRoll with the values
     * @param String id, unique
     * @param String url
     */
    fun addPostRollUrl(id: String, url: String) {
        // Same as addPreRollUrl, but the ad is added to postRolls.
        postRolls.add(Advertisement.AdvertisementBuilder(id, url).build())
    }
}
