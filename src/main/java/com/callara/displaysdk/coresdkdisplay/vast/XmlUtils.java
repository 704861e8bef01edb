/*
 * Static helpers for reading DOM nodes: attribute lookups with typed defaults, XPath queries
 * returning nodes or trimmed text, and serialising a node to a string. One XPath and one
 * Transformer are shared by all callers, and the two methods that use them are synchronized
 * because these JAXP objects are not thread-safe. queryFirstText and queryTexts go through
 * queryTextArray, which builds a relative expression and calls queryNodes.
 */
package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ag.obraria.android.livescore.mvvm.repositories.core.StringConcatenator;

public class XmlUtils {

    private static final XPath XPATH = XPathFactory.newInstance().newXPath();

    private static Transformer transformer;

    static {
        try {
            // If creation fails, transformer stays null; nodeToString then catches the resulting
            // error and returns an empty string.
            transformer = TransformerFactory.newInstance().newTransformer();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        }

    }

    @NonNull
    public static synchronized NodeList queryNodes(@NonNull Node context, @NonNull String xpath) throws XPathExpressionException {
        // The expression is compiled again on each call against the shared XPath instance.
        XPathExpression expression = XPATH.compile(xpath);
        // When nothing matches, the NodeList has length 0.
        NodeList nodes = (NodeList) expression.evaluate(context, XPathConstants.NODESET);
        return nodes;
    }

    public static boolean getBooleanAttribute(
            @NonNull Node node, @NonNull String attrName, boolean defValue) {
        boolean value = defValue;

        String attributeValue = getAttribute(node, attrName);
        // A missing attribute leaves defValue in place.
        if (attributeValue != null) {
            try {
                // parseBoolean gives true only for "true" in any case; any other text, such as
                // "yes", gives false rather than defValue.
                value = Boolean.parseBoolean(attributeValue);
            } catch (NumberFormatException e) {
                // the default value is kept
            }
        }
        return value;
    }

    public static float getFloatAttribute(
            @NonNull Node node, @NonNull String attrName, float defValue) {
        float value = defValue;

        String attributeValue = getAttribute(node, attrName);
        if (attributeValue != null) {
            try {
                // Text such as "1.5" gives 1.5f, while "abc" throws NumberFormatException and
                // defValue is returned.
                value = Float.parseFloat(attributeValue);
            } catch (NumberFormatException e) {
                // the default value is kept
            }
        }
        return value;
    }

    @Nullable
    public static String getAttribute(@NonNull Node node, @NonNull String attrName) {
        // node must be an element, since DOM returns null attributes for other node types.
        if (node.getAttributes().getNamedItem(attrName) != null) {
            return node.getAttributes().getNamedItem(attrName).getNodeValue();
        }
        return null;
    }

    @Nullable
    public static String queryFirstText(@NonNull Node context, @NonNull String xpath) throws XPathExpressionException {
        // Searches all descendants, so the first match in document order wins.
        String[] value = queryTextArray(context, xpath, false);
        // Returns null only when nothing matches; a match holding only whitespace yields an empty
        // string.
        if (value.length > 0) {
            return value[0];
        }
        return null;
    }

    @NonNull
    public static String[] queryTexts(@NonNull Node context, @NonNull String xpath) throws XPathExpressionException {
        return queryTextArray(context, xpath, false);
    }

    @NonNull
    public static String[] queryTextArray(
            @NonNull Node context, @NonNull String xpath, boolean isDirectChild) throws XPathExpressionException {

        // The "./" prefix matches only children of context, and ".//" matches any descendant.
        String xpathExpr = StringConcatenator.concatTwo(isDirectChild ? "./" : ".//", xpath);

        NodeList nodes = queryNodes(context, xpathExpr);

        int count = nodes.getLength();
        String[] array = new String[count];
        for (int i = 0; i < count; i++) {
            // getTextContent includes the text of all descendant nodes, trimmed at both ends.
            array[i] = nodes.item(i).getTextContent().trim();
        }
        return array;
    }


    @NonNull
    public static synchronized String nodeToString(@NonNull Node node) {

        StringWriter sw = new StringWriter();

        try {
            // Omitting the declaration makes the output start with the node's own markup.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(node), new StreamResult(sw));
        } catch (Throwable te) {
            System.out.println("nodeToString Transformer Exception");
        }
        return sw.toString();
    }

}
