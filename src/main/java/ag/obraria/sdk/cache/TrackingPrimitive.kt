package ag.obraria.sdk.cache

//This data class compares values based on the identifier key by default. Extra info can be added to track additional value changes on the same primitive
data class TrackingPrimitive(val key: String, val extraInfo: Any? = null) : Trackable {

    /**
     * extraInfo enters by its string form: key "a" with extraInfo 1 gives "a|1", with null gives
     * "a|null".
     */
    override val trackingKey: String by lazy { "$key|$extraInfo" }

    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackingKey == trackable?.trackingKey
    }

}
