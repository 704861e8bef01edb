package obraria.sdk

/**
 * Fixed build constants. They change only by rebuilding.
 */
object BuildKonfig {
    /**
     * Host name only, with no scheme or slashes. The path part is kept separately in
     * MDP_URL_SUFFIX.
     */
    val MDP_URL_BASE: String = "mobileapi.livedata.example"
    val MDP_URL_SUFFIX: String = "api/v3"
    val PRODUCT_NAME: String = "srsdknative"
    val PRODUCT_VERSION: String = "4.0.4632-FTR"
    val REACTIVE_URL_BASE: String = "reactive.feed.mapi.livedata.example"
}
