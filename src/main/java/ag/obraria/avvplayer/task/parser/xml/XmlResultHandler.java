package ag.obraria.avvplayer.task.parser.xml;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParser;

/**
 * The handler will receive events on the parsed XML data.
 */
public interface XmlResultHandler<RESULT> {

    /**
     * Receives an element name together with the parser, so the handler can read the element's
     * details itself.
     */
    void parseElement(@NotNull String elementName, @NotNull XmlPullParser parser);

    /**
     * Receives text keyed by the element name.
     */
    void onText(@NotNull String name, @NotNull String text);

    /**
     * Returns a result wrapping the entire parse.
     */
    RESULT getResult();
}
