package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Definition of the VAST elements corresponding to the Companion node.
 */
public class VastCompanion extends VastCreative {

  /** The ID as defined by the VAST specification */
  @Nullable private String id;

  /** The adSlotID as defined by the VAST specification */
  @Nullable private String adSlotId;

  /** The width as defined by the VAST specification */
  private int width = -1;

  /** The height as defined by the VAST specification */
  private int height = -1;

  /** The assetWidth as defined by the VAST specification */
  private int assetWidth = -1;

  /** The assetHeight as defined by the VAST specification */
  private int assetHeight = -1;

  /** The AdParameters as defined by the VAST specification */
  @Nullable private String adParameters;

  /** The static resource as defined by the VAST specification */
  @Nullable private String staticResourceUrl;

  /** The static resource creativeType attribute as defined by the VAST specification, ex: image/gif, image/png, image/jpg ...  */
  @Nullable
  private String staticCreativeType;

  /** The html resource as defined by the VAST specification  */
  @Nullable
  private String HTMLResourceUrl;

  /** The iframe resource as defined by the VAST specification */
  @Nullable
  private String iframeResourceUrl;

  /**
   * constructor
   * @param node The source Companion node
   * @throws XPathExpressionException thrown if invalid XML parsing
   */
  public VastCompanion(@NonNull Node node) throws XPathExpressionException {
    // The parent node, not the Companion itself, goes to the base constructor, so sequence and
    // UniversalAdId entries are read from the enclosing element.
    super(node.getParentNode());
    this.id = XmlUtils.getAttribute(node, "id");
    this.adSlotId = XmlUtils.getAttribute(node, "adSlotID");
    // The descendant axis matches Tracking nodes at any depth below the Companion, not only direct
    // children.
    NodeList trackingNodes = XmlUtils.queryNodes(node, ".//Tracking");
    for (int i = 0; i < trackingNodes.getLength(); i++) {
      this.trackingEvents.add(new VastTrackingEvent(trackingNodes.item(i)));
    }
    // Each dimension is parsed in its own try block, so a bad value in one attribute cannot reset
    // the others. A missing attribute leaves -1. A non-numeric value such as "300px" fails to
    // parse and also leaves -1. A negative value such as "-5" parses and is kept.
    try {
      String w = XmlUtils.getAttribute(node, "width");
      if (!(w == null)) {
        width = Integer.parseInt(w);
      }
    } catch(Exception e) {
    }
    try {
      String h = XmlUtils.getAttribute(node, "height");
      if (!(h == null)) {
        height = Integer.parseInt(h);
      }
    } catch(Exception e) {
    }
    try {
      String w = XmlUtils.getAttribute(node, "assetWidth");
      if (!(w == null)) {
        assetWidth = Integer.parseInt(w);
      }
    } catch(Exception e) {
    }
    try {
      String w = XmlUtils.getAttribute(node, "assetHeight");
      if (!(w == null)) {
        assetHeight = Integer.parseInt(w);
      }
    } catch(Exception e) {
    }
    // Only the first CompanionClickThrough is kept, and any later ones are ignored.
    String[] clickThroughs = XmlUtils.queryTextArray(node, "CompanionClickThrough", false);
    if (clickThroughs.length > 0) {
      this.clickThrough = clickThroughs[0];
    }
    // Every CompanionClickTracking text is appended in document order, and duplicates are kept.
    this.clickTrackings.addAll(Arrays.asList(XmlUtils.queryTextArray(node, "CompanionClickTracking", false)));
    // Only the first AdParameters text is kept. This local array shadows the field of the same
    // name, which is why the field is written through this.
    String[] adParameters = XmlUtils.queryTextArray(node, "AdParameters", false);
    if (adParameters.length > 0) {
      this.adParameters = adParameters[0];
    }
    // One XPath instance is reused for the three resource lookups below. Each lookup searches all
    // descendants and keeps only the first match.
    XPath newXPath = XPathFactory.newInstance().newXPath();
    XPathExpression xPathExpression = newXPath.compile(".//StaticResource");
    NodeList staticResourceList = (NodeList) xPathExpression.evaluate(node, XPathConstants.NODESET);
    if (staticResourceList.getLength() > 0) {
      // The text is trimmed to remove the whitespace and newlines that usually surround a URL
      // inside the element. creativeType is read from the same first node, so the URL and its type
      // always describe one resource.
      staticResourceUrl = staticResourceList.item(0).getTextContent().trim();
      staticCreativeType = XmlUtils.getAttribute(staticResourceList.item(0), "creativeType");
    }
    xPathExpression = newXPath.compile(".//HTMLResource");
    NodeList htmlResourceList = (NodeList) xPathExpression.evaluate(node, XPathConstants.NODESET);
    if (htmlResourceList.getLength() > 0) {
      HTMLResourceUrl = htmlResourceList.item(0).getTextContent().trim();
    }
    xPathExpression = newXPath.compile(".//IframeResource");
    NodeList iframeResourceList = (NodeList) xPathExpression.evaluate(node, XPathConstants.NODESET);
    if (iframeResourceList.getLength() > 0) {
      iframeResourceUrl = iframeResourceList.item(0).getTextContent().trim();
    }

  }

  /**
   * Get the global Tracking events on this Companion
   * @return the ArrayList of VastTrackingEvent, empty if none is found
   */
  @Override
  public ArrayList getTrackingEvents() {
    // This returns the live list rather than a copy, so changes made by the caller are visible on
    // this object.
    return trackingEvents;
  }

  /**
   * Get the ClickTracking url on this Companion
   * @return the ArrayList of Click Tracking URLs, empty if none is found
   */
  @Override
  public ArrayList getClickTrackings() {
    return clickTrackings;
  }

  /**
   * Get the ClickThrough url on this Companion
   * @return the ClickThrough url, null if none is found
   */
  @Override
  public String getClickThrough() {
    return clickThrough;
  }

  /**
   * Get the UniversalAdIds on this Companion
   * @return the ArrayList of VastIdentifier objects, empty if none is found
   */
  @Override
  public ArrayList getUniversalAdIds() {
    return universalAdIds;
  }

  /**
   * Get the sequence of the element
   * @return The sequence as an integer
   */
  @Override
  public int getSequence() {
    return sequence;
  }

  /**
   * Get the width defined by attribute width ("xs:unsignedInt [1]") .
   * @return The width as an integer, -1 if not defined.
   */
  public int getWidth() {
    return width;
  }

  /**
   * Get the height defined by attribute height ("xs:unsignedInt [1]") .
   * @return The height as an integer, -1 if not defined.
   */
  public int getHeight() {
    return height;
  }

  /**
   * Get the width defined by attribute assetWidth ("xs:unsignedInt [1]") .
   * @return The asset width as an integer, -1 if not defined.
   */
  public int getAssetWidth() {
    return assetWidth;
  }

  /**
   * Get the height as defined by attribute assetHeight ("xs:unsignedInt [1]") .
   * @return The asset height as an integer, -1 if not defined.
   */
  public int getAssetHeight() {
    return assetHeight;
  }

  /**
   * Getter for the ID attribute as defined by the VAST specification
   */
  @Nullable
  public String getId() {
    return id;
  }

  /**
   * Getter for the adParameters attribute
   */
  @Nullable
  public String getAdParameters() {
    return adParameters;
  }

  /**
   * Getter for the adSlotID attribute
   */
  @Nullable
  public String getAdSlotId() {
    return adSlotId;
  }

  /**
   * Getter for the static resource URL as defined in the StaticResource node, null if none is found
   */
  @Nullable
  public String getStaticResourceUrl() {
    return staticResourceUrl;
  }

  /**
   * Getter for the static type defined by attribute creativeType
   */
  @Nullable
  public String getStaticCreativeType() {
    return staticCreativeType;
  }
  /**
   * Getter for the HTML resource URL as defined in the HTMLResource node, null if none is found
   */
  @Nullable
  public String getHtmlResourceUrl() {
    return HTMLResourceUrl;
  }
  /**
   * Getter for the iframe resource URL as defined in the IframeResource node, null if none is found
   */
  @Nullable
  public String getIframeResourceUrl() {
    return iframeResourceUrl;
  }
}
