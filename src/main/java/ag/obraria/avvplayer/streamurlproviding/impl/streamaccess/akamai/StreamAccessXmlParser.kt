/*
 * Fills one stream access reply from pull-parser element callbacks: a token element supplies its
 * attributes, while an HTML element sets a fixed access-denied reply instead. getResult returns
 * that same instance.
 */
package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess.akamai

import ag.obraria.avvplayer.task.parser.xml.XmlResultHandler
import org.xmlpull.v1.XmlPullParser

internal class StreamAccessXmlParser : XmlResultHandler<AkamaiStreamAccessResponse> {

    private val streamAccess = AkamaiStreamAccessResponse()

    override fun getResult(): AkamaiStreamAccessResponse = streamAccess

    override fun parseElement(tag: String, xpp: XmlPullParser) {
        if (tag == "token") {
            streamAccess.authentication = xpp.getAttributeValue(null, "auth")
            streamAccess.streamUrl = xpp.getAttributeValue(null, "url")
            // The status attribute goes through toInt, so it must be integer text; for example
            // "-3" becomes ERROR.
            streamAccess.status = StreamAccessStatus.fromCode(xpp.getAttributeValue(null, "status").toInt())
            streamAccess.statusText = xpp.getAttributeValue(null, "statustext")
            streamAccess.comment = xpp.getAttributeValue(null, "comment")
        } else if (tag == "HTML") {
            streamAccess.authentication = ""
            streamAccess.streamUrl = ""
            // Any token data seen earlier is overwritten, so whichever of the two tags comes last
            // decides the result.
            streamAccess.status = StreamAccessStatus.ACCESS_DENIED
            streamAccess.statusText = "Access Denied"
            streamAccess.comment = "You don't have permission"
        }
    }

    override fun onText(tag: String, text: String) {
    }
}
