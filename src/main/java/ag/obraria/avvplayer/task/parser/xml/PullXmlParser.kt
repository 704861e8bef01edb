/*
 * Walks an XML string with a namespace-aware, relaxed pull parser and forwards events to an
 * XmlResultHandler. Each start tag goes to parseElement along with the live parser. Each end tag
 * goes to onText with the tag name and the most recent text seen. The handler's result is returned
 * when the document ends.
 */
package ag.obraria.avvplayer.task.parser.xml

import ag.obraria.avvplayer.task.parser.TextParser
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

abstract class PullXmlParser<RESULT>(private val handler: XmlResultHandler<RESULT>) :
        TextParser<RESULT> {

    override fun parse(input: String): RESULT {
        val parserFactory = XmlPullParserFactory.newInstance()
        parserFactory.setNamespaceAware(true)
        parserFactory.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true)

        val parser = parserFactory.newPullParser()
        parser.setInput(StringReader(input))

        var eventType = parser.eventType
        // Never cleared between elements: for <a>x</a><b/>, the end of b also receives "x".
        var text = ""

        while (eventType != XmlPullParser.END_DOCUMENT) {

            when (eventType) {
                XmlPullParser.START_TAG -> {
                    // The parser itself is handed over, so any next() calls the handler makes also
                    // move this loop's position.
                    handler.parseElement(parser.name, parser)
                }
                XmlPullParser.TEXT -> {
                    text = parser.text
                }
                XmlPullParser.END_TAG -> {
                    handler.onText(parser.name, text)
                }
            }

            eventType = parser.next()
        }


        return handler.result
    }

}
