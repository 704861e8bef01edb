/*
 * Picks the data source format: only the exact string "protobuf" yields PROTOBUF, and anything
 * else, including null or "Protobuf", yields FISHNET.
 */
package ag.obraria.sdk.datasource

enum class DataSourceType(val title: String) {
    PROTOBUF("Protobuf"),
    FISHNET("Fishnet");

    companion object {
        fun getFromString(value: String?): DataSourceType {
            if (value == "protobuf") return PROTOBUF
            return FISHNET
        }
    }
}
