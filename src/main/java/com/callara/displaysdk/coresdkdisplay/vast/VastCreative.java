package com.callara.displaysdk.coresdkdisplay.vast;

import java.util.ArrayList;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Definition of the VAST elements corresponding to the creative node.
 * Contains the creative base attributes.
 */
public class VastCreative implements VastElement {

  /**
   * This leaves every default in place: sequence -1, a null clickThrough and three empty lists
   * that are never null.
   */
  public VastCreative() {

  }

  /** The sequence, will be -1 if it is not defined */
  public  int sequence = -1;
  /** The global ClickThrough URL, may be null */
  public  String clickThrough;
  /** The collection of VastTrackingEvent, not null */
  public  ArrayList<VastTrackingEvent> trackingEvents = new ArrayList<>();
  /** the collection of Click Tracking URLs, not null */
  public  ArrayList<String> clickTrackings = new ArrayList<>();
  /** The collection of VastIdentifier objects, not null */
  public  ArrayList<VastIdentifier> universalAdIds = new ArrayList<>();

  /**
   * constructor
   * @param node The Creative node
   * @throws XPathExpressionException if invalid xml
   */
  public VastCreative(Node node) throws XPathExpressionException {
    // The sequence is taken from the node's "sequence" attribute. If the attribute is missing or not an
    // integer, the exception is swallowed and the sequence stays at -1.
    try {
      String id = XmlUtils.getAttribute(node, "sequence");
      if (id != null)
        this.sequence = Integer.parseInt(id);
    } catch (Exception e) {
      // ignored
    }
    // The single-slash path matches only direct UniversalAdId children, not deeper ones.
    NodeList ids = XmlUtils.queryNodes(node,"./UniversalAdId");
    ArrayList<VastIdentifier> universalAdIds = new ArrayList<VastIdentifier>();
    for (int i = 0; i < ids.getLength(); i++) {
      this.universalAdIds.add(new VastIdentifier(ids.item(i)));
    }
  }

  /**
   * Get the global Tracking events on this result
   * @return the ArrayList of VastTrackingEvent, empty if none is found
   */
  public  ArrayList getTrackingEvents() {
    // This returns the live list, so callers share it with this object and with subclasses that
    // append to it.
    return this.trackingEvents;
  }

  /**
   * Get the ClickTracking url on this result
   * @return the ArrayList of Click Tracking URLs, empty if none is found
   */
  public  ArrayList getClickTrackings() {
    return this.clickTrackings;
  }

  /**
   * Get the ClickThrough url on this result
   * @return the ClickThrough url, null if none is found
   */
  public  String getClickThrough() {
    return this.clickThrough;
  }

  /**
   * Get the UniversalAdIds on this result
   * @return the ArrayList of VastIdentifier objects, empty if none is found
   */
  public  ArrayList getUniversalAdIds() {
    return this.universalAdIds;
  }

  /**
   * Get the sequence of the element
   * @return The sequence as an integer, -1 if none is defined
   */
  public int getSequence() {
    return this.sequence;
  }

}
