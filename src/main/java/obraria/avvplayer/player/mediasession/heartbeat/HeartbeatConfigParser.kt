/*
 * Turns the optional "heartbeat" JSON object into a HeartbeatConfig, applying each known key only
 * when it is present and otherwise keeping the builder defaults. Without the object, the result is
 * the builder's default config.
 */
package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.config.ConfigSectionParser
import org.json.JSONObject

class HeartbeatConfigParser : ConfigSectionParser<HeartbeatConfig> {
    val enabledKey: String = "enabled"
    val timeKey: String = "time"
    val urlKey: String = "url"
    val initializeUrlKey: String = "initializeUrl"

    override fun parse(json: JSONObject): HeartbeatConfig {
        val heartbeatConfig = json.optJSONObject("heartbeat")
        val heartbeatConfigBuilder = HeartbeatConfig.HeartbeatConfigBuilder()
        if (heartbeatConfig != null) {
            if (heartbeatConfig.has(enabledKey)) {
                heartbeatConfigBuilder.withEnabled(heartbeatConfig.optBoolean(enabledKey))
            }
            if (heartbeatConfig.has(timeKey)) {
                // time is read as whole seconds with no random offset; optLong yields 0 for a
                // value that is not numeric.
                heartbeatConfigBuilder.withValidationIntervalSeconds(heartbeatConfig.optLong(timeKey))
            }
            if (heartbeatConfig.has(urlKey)) {
                heartbeatConfigBuilder.withValidationUrl(heartbeatConfig.optString(urlKey))
            }
            if (heartbeatConfig.has(initializeUrlKey)) {
                heartbeatConfigBuilder.withInitializeUrl(heartbeatConfig.optString(initializeUrlKey))
            }
        }
        // No ticket is ever set here, so build always takes the DEFAULT path.
        return heartbeatConfigBuilder.build()
    }
}
