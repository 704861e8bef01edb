/*
 * Parses an XML string into a DOM Document and passes it to the subclass's parseDocument, which
 * builds the result. Before building the document, external general and parameter entity expansion
 * is switched off wherever the parser implementation accepts those features.
 */
package ag.obraria.avvplayer.task.parser.xml

import ag.obraria.avvplayer.task.parser.TextParser
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.xml.sax.InputSource

abstract class BaseDomParser<RESULT> : TextParser<RESULT> {

    override fun parse(input: String): RESULT {
        val factory = DocumentBuilderFactory.newInstance()
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: ParserConfigurationException) {
            // Not every parser implementation supports these features
        }
        val dom = factory.newDocumentBuilder()
        // Malformed input raises SAXException from here, which is not caught and reaches the
        // caller of parse.
        val xml = dom.parse(InputSource(StringReader(input)))
        return parseDocument(xml)
    }

    abstract fun parseDocument(document: Document): RESULT

}
