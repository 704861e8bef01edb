/*
 * Turns a response string into a value of type OUT.
 */
package ag.obraria.avvplayer.task.parser;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Used to parse a textual response into an object.
 */
public interface TextParser<OUT> {
    /**
     * Callers must handle all five checked exception types, which cover I/O, JSON and XML
     * failures.
     */
    OUT parse(@NotNull String textResponse) throws IOException, ParserConfigurationException, JSONException, SAXException, XmlPullParserException;
}
