package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Definition of the VAST elements corresponding to the Linear creative node.
 */
public class VastLinearCreative extends VastCreative{

  /**
   * The no-arg instance keeps mediaFiles as an empty array rather than null, and every other field
   * keeps its default.
   */
  public VastLinearCreative() { }

  /** The skipOffset as defined by the VAST specification */
  @Nullable
  private String skipOffset = null;

  /** The AdParameters as defined by the VAST specification */
  @Nullable
  private String adParameters;

  /** The duration as defined by the VAST specification */
  @Nullable
  private String duration;
  /** The collection of media files, may be empty */
  @NonNull
  public VastMediaFile[] mediaFiles = new VastMediaFile[0];

  /**
   * constructor
   * @param linearNode The source Linear node
   * @throws XPathExpressionException thrown if invalid XML parsing
   */
  public VastLinearCreative(@NonNull Node linearNode) throws XPathExpressionException {
    // The parent of the Linear node feeds the base constructor, so sequence and UniversalAdId
    // entries come from the enclosing element.
    super(linearNode.getParentNode());

    // Only the first ClickThrough is kept. The base class leaves this field null when none is
    // found.
    String[] clickThroughs = XmlUtils.queryTextArray(linearNode, "ClickThrough", false);
    if (clickThroughs.length > 0) {
      this.clickThrough = clickThroughs[0];
    }
    // The descendant axis also picks up Tracking nodes nested deeper inside the Linear node.
    NodeList trackingNodes = XmlUtils.queryNodes(linearNode, ".//Tracking");
    for (int i = 0; i < trackingNodes.getLength(); i++) {
      this.trackingEvents.add(new VastTrackingEvent(trackingNodes.item(i)));
    }
    String[] clickTrackings = XmlUtils.queryTextArray(linearNode, "ClickTracking", false);
    this.clickTrackings.addAll(Arrays.asList(clickTrackings));
    String[] durations = XmlUtils.queryTextArray(linearNode, "Duration", false);
    if (durations.length > 0) {
      this.duration = durations[0];
    }
    String[] adParameters = XmlUtils.queryTextArray(linearNode, "AdParameters", false);
    if (adParameters.length > 0) {
      this.adParameters = adParameters[0];
    }
    // The attribute name must be the lowercase "skipoffset". Its raw value is stored without
    // parsing, and it stays null if absent.
    Node item = linearNode.getAttributes().getNamedItem("skipoffset");
    if (item != null) {
      this.skipOffset = item.getNodeValue();
    }
    // Get All media
    NodeList mediaNodes = XmlUtils.queryNodes(linearNode,"./MediaFiles/MediaFile");
    // filter media files and keep only compatible types
    List<VastMediaFile> filteredMediaFileList = new ArrayList<>();
    // A MediaFile with a null or empty URL is dropped before its type is checked, and so is one
    // with an unsupported type.
    for (int i = 0; i < mediaNodes.getLength(); i++) {
      VastMediaFile vastMediaFile = new VastMediaFile(mediaNodes.item(i));
      if (vastMediaFile.getUrl() != null && vastMediaFile.getUrl().length() > 0) {
        //keep only compatible types
        if (vastMediaFile.isSupportedMediaType()) {
          filteredMediaFileList.add(vastMediaFile);
        }
      }
    }
    // Get All interactive media
    mediaNodes = XmlUtils.queryNodes(linearNode,"./MediaFiles/InteractiveCreativeFile");
    // Interactive files are added after all regular media files. In the resulting array, every
    // MediaFile entry comes before any InteractiveCreativeFile entry.
    for (int j = 0; j < mediaNodes.getLength(); j++) {
      VastMediaFile newMedia = new VastMediaFile(mediaNodes.item(j));

      if (newMedia.getUrl() != null && newMedia.getUrl().length() > 0) {
        //keep only compatible types
        if (newMedia.isSupportedInteractiveType()) {
          filteredMediaFileList.add(newMedia);
        }
      }
    }
    // An empty list gives a zero-length array, so mediaFiles is never null after construction.
    this.mediaFiles = filteredMediaFileList.toArray(new VastMediaFile[0]);
  }

  /**
   * Get the global Tracking events on this Linear creative
   * @return the ArrayList of VastTrackingEvent, empty if none is found
   */
  @Override
  public  ArrayList getTrackingEvents() {
    return this.trackingEvents;
  }

  /**
   * Get the ClickTracking url on this Linear creative
   * @return the ArrayList of Click Tracking URLs, empty if none is found
   */
  @Override
  public  ArrayList getClickTrackings() {
    return this.clickTrackings;
  }

  /**
   * Get the ClickThrough url on this Linear creative
   * @return the ClickThrough url, null if none is found
   */
  @Override
  public  String getClickThrough() {
    return this.clickThrough;
  }

  /**
   * Get the UniversalAdIds on this Linear creative
   * @return the ArrayList of VastIdentifier objects, empty if none is found
   */
  @Override
  public  ArrayList getUniversalAdIds() {
    return this.universalAdIds;
  }

  /**
   * Get the sequence of the element
   * @return The sequence as an integer, -1 if none is found
   */
  @Override
  public int getSequence() {
    return this.sequence;
  }
  /**
   * Get the duration as defined by Duration node (HH:MM:SS.mmm).
   * @return The media duration in HH:MM:SS.mmm. Null if not defined.
   */
  @Nullable
  public String getDuration() {
    return this.duration;
  }

  /**
   * Getter for the adParameters attribute
   */
  @Nullable
  public String getAdParameters() {
    return this.adParameters;
  }

  /**
   * Get the media file chosen among the collection of MediaFile
   * @return The selected VastMediaFile, may be null
   */
  @Nullable
  public VastMediaFile getSelectedMediaFile() {
    // A new selector is built from the current array on each call. Selection is repeated every
    // time this is called, and the result is null when nothing qualifies.
    VastMediaFileSelector selector = new VastMediaFileSelector(Arrays.asList(mediaFiles));
    return selector.select();
  }

  /**
   * Getter for the skipOffset attribute as defined by the VAST specification
   */
  @Nullable
  public String getSkipOffset() {
    return this.skipOffset;
  }

}
