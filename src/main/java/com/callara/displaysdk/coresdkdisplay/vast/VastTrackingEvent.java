package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.VideoTrackingEvent;
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;

import org.w3c.dom.Node;

/** Represents Vast object linear {@code TrackingEvent} XML element. */
public class VastTrackingEvent implements VastElement, VideoTrackingEvent {

  private static final String TAG = VastTrackingEvent.class.getSimpleName();
  @NonNull private String name;
  @Nullable private String offset;
  @NonNull private String url;
  /**
   * This is milliseconds on the ad timeline. It stays 0 until setEventOffset is called, and
   * VastEventList first resets it to -1.
   */
  private long eventOffset;
  private boolean isConsumable;

  /**
   * Generates instance by parsing a tracking xml node
   *
   * @param node to be parsed
   */
  public VastTrackingEvent(@NonNull Node node) {
    // The "event" attribute is required. Without it, getNamedItem returns null and this line
    // throws a NullPointerException.
    name = node.getAttributes().getNamedItem("event").getNodeValue();
    if (node.getAttributes().getNamedItem("offset") != null) {
      offset = node.getAttributes().getNamedItem("offset").getNodeValue();
    }
    url = node.getTextContent().trim();
    // This is computed once from the name at construction, so later changes to the type sets do
    // not affect existing instances.
    isConsumable = consumableStatusFromName(name);
  }

  /**
   * Generates instance based on values provided
   *
   * @param name name of the event
   * @param offset offset on the VAST timeline of the event
   * @param url url to send user tracking data to
   */
  public VastTrackingEvent(@NonNull String name, @Nullable String offset, @NonNull String url) {
    this.name = name;
    this.offset = offset;
    this.url = url;
    isConsumable = consumableStatusFromName(name);
  }

  /**
   * Determines whether the event with provided name is single use or not
   *
   * @param eventName of the event
   * @return {@code true} is this is single use event, {@code false} otherwise
   */
  private boolean consumableStatusFromName(String eventName) {
    // The consumable sets are checked before the non-consumable ones. A name that appears in both
    // is treated as single use.
    CoreUtils.VastEventType eventType = CoreUtils.VastEventType.fromName(eventName);
    CoreUtils.SmartMetricType metricType = CoreUtils.SmartMetricType.fromName(eventName);

    if (CoreUtils.VastEventType.CONSUMABLE_EVENTS.contains(eventType)
        || CoreUtils.SmartMetricType.CONSUMABLE_METRICS.contains(metricType)) {
      return true;
    } else if (CoreUtils.VastEventType.NON_CONSUMABLE_EVENTS.contains(eventType)
        || CoreUtils.SmartMetricType.NON_CONSUMABLE_METRICS.contains(metricType)) {
      return false;
    }

    // A name found in none of the sets falls through to here and is treated as reusable.
    SdkLogger.getInstance()
        .debugTagged(
            TAG,
            "Event "
                + eventName
                + " is neither consumable nor nonconsumable! It has been assumed as non consumable.");
    return false;
  }

  /**
   * Generates instance by parsing a smart metric event node
   *
   * @param node to be parsed
   * @return generated instance or {@code null} if the name of the event is missing or is not a
   *     valid smart metric
   */
  @Nullable
  public static VastTrackingEvent fromNode(@NonNull Node node) {
    // Unlike the node constructor, this reads the "name" attribute, not "event". The offset is
    // always null for these events.
    Node nameNode = node.getAttributes().getNamedItem("name");

    String name ;
    String url;

    if (nameNode != null) {
      name = nameNode.getNodeValue();
      url = node.getTextContent().trim();
      // A missing name, or a name outside SMART_METRIC_EVENTS, returns null rather than throwing.
      if (isValidSmartMetric(name)) {
        return new VastTrackingEvent(name, null, url);
      }
    }
    return null;
  }

  private static boolean isValidSmartMetric(@NonNull String eventName) {
    CoreUtils.SmartMetricType metricType = CoreUtils.SmartMetricType.fromName(eventName);
    return CoreUtils.SmartMetricType.SMART_METRIC_EVENTS.contains(metricType);
  }

  /**
   * Gets event's offset
   *
   * @return event's offset on the VAST timeline
   */
  @Override
  public long getOffset() {
    // This returns the resolved millisecond offset, not the raw offset text.
    return eventOffset;
  }

  /**
   * Provides event tracking url to be used for sending tracking data.
   *
   * @return event tracking url
   */
  @NonNull
  @Override
  public String getUrl() {
    return url;
  }

  /**
   * Retrieves the type of event
   *
   * @return the type of event
   */
  @NonNull
  @Override
  public String getEventName() {
    return name;
  }

  /**
   * {@code True} if it is single use event, {@code false} otherwise.
   *
   * @return true if the event is single use, false otherwise.
   */
  @Override
  public boolean isSingleUse() {
    return isConsumable;
  }

  /**
   * This is the offset text exactly as parsed, or null. VastEventList resolves it against the ad
   * duration.
   */
  @Nullable
  public String getRawOffset() {
    return offset;
  }

  public void setEventOffset(long eventOffset) {
    this.eventOffset = eventOffset;
  }
}
