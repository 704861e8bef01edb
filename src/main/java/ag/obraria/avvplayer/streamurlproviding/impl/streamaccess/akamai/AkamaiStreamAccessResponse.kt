/*
 * Holds one stream access reply; text fields start empty and status starts UNKNOWN until a parser
 * fills them.
 */
package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess.akamai

/**
 * Stream access action result
 */
internal class AkamaiStreamAccessResponse {

    var authentication: String = ""
    var streamUrl: String = ""
    var status: StreamAccessStatus = StreamAccessStatus.UNKNOWN
    var statusText: String = ""
    var comment: String = ""
}
