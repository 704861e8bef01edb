package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess.akamai;

import ag.obraria.avvplayer.task.parser.xml.PullXmlParser;

/**
 * The parser to be used to convert the Akamai Stream Access response to a {@link AkamaiStreamAccessResponse}.
 */
public final class AkamaiStreamAccessParser extends PullXmlParser<AkamaiStreamAccessResponse> {

    public AkamaiStreamAccessParser() {
        // Each parser instance gets its own new StreamAccessXmlParser.
        super(new StreamAccessXmlParser());
    }
}
