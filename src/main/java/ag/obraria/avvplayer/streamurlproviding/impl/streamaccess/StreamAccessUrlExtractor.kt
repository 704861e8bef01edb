package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess

internal class StreamAccessUrlExtractor(val data: HashMap<String, Any>) {
    val streamAccessUrlKey = "streamAccessUrl"
    val streamAccessUrlDashKey = "streamAccessUrlDash"

    private val exceptionPreFix = "Input Data: "

    private fun getStreamAccessUrlForKey(key: String): String {
        val streamAccessUrl = data[key]
        // A key that is present with a null or non-String value also fails here.
        if (streamAccessUrl !is String) {
            throw IllegalArgumentException(
                exceptionPreFix
                        + data.javaClass.simpleName
                        + " does not include expected Type for key $key : String"
            )
        }
        return streamAccessUrl
    }

    /**
     * Verifies that the data map contains expectet keys and returns the stream access url
     *
     * @throws IllegalArgumentException if data map does not contain expected keys
     * @throws IllegalArgumentException if data map does not contain values of expected type
     */
    @Throws(IllegalArgumentException::class)
    fun resolveStreamAccessUrl(): String {
        //first lets try DASH key
        if (data.containsKey(streamAccessUrlDashKey)) {
            // The DASH key wins when both keys are present. A wrong-typed value under it throws
            // instead of falling back to streamAccessUrl.
            return getStreamAccessUrlForKey(streamAccessUrlDashKey)
        }

        //else alternative
        if (data.containsKey(streamAccessUrlKey)) {
            return getStreamAccessUrlForKey(streamAccessUrlKey)
        }

        //no luck
        if (data.isEmpty()) {
            // An empty map is reported separately from a map holding only unrelated keys, so the
            // message shows which case occurred.
            throw IllegalArgumentException(
                exceptionPreFix +
                    data.javaClass.simpleName +
                    " is empty"
            )
        }

        //or keys dont match expectations
        throw IllegalArgumentException(
            exceptionPreFix +
                data.javaClass.simpleName + " does not contain expected Keys"
        )
    }
}
