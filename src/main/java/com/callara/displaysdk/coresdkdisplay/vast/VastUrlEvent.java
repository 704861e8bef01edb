package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.TrackingEvent;
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;

import org.w3c.dom.Node;

/** Represents URL event of ad's viewability */
public class VastUrlEvent implements TrackingEvent {

  private static final String TAG = VastUrlEvent.class.getSimpleName();
  private String name;
  private String url;
  private boolean isConsumable;

  /**
   * Instantiates url event by letting it determined whether it is single use or not based on its
   * type
   *
   * @param eventName used to identify event type
   * @param url tracking event url
   */
  private VastUrlEvent(String eventName, String url) {
    this.name = eventName;
    this.url = url;
    isConsumable = consumableStatusFromName(eventName);
  }

  /**
   * Determines whether provided type of event is single use or not
   *
   * @param eventName used to identify event type
   * @return {@code true} if event is single use, {@code false} otherwise
   */
  private boolean consumableStatusFromName(String eventName) {

    CoreUtils.ViewabilityEventType eventType = CoreUtils.ViewabilityEventType.fromName(eventName);
    // The consumable set is checked first. Names outside both sets fall through and are treated as
    // reusable.
    if (CoreUtils.ViewabilityEventType.CONSUMABLE_VIEWABILITY_EVENTS.contains(eventType)) {
      return true;
    } else if (CoreUtils.ViewabilityEventType.NON_CONSUMABLE_VIEWABILITY_EVENTS.contains(eventType)) {
      return false;
    }
    SdkLogger.getInstance()
        .debugTagged(
            TAG,
            "Event "
                + eventName
                + " is neither consumable nor nonconsumable! It has been assumed as non consumable.");

    return false;
  }

  /**
   * Parses url event node to determine whether it is a valid one and instantiates it if so
   *
   * @param eventNode to be parsed
   * @return valid Vast url event or {@code null} otherwise
   */
  @Nullable
  public static VastUrlEvent fromXmlNode(Node eventNode) {
    // The element name itself is the event name. This differs from VastTrackingEvent, which reads
    // an attribute.
    String name = eventNode.getNodeName();
    String url;
    CoreUtils.ViewabilityEventType eventType = CoreUtils.ViewabilityEventType.fromName(name);
    // Only types in URL_EVENTS produce an event. Other elements return null, and their text is
    // never read.
    if (CoreUtils.ViewabilityEventType.URL_EVENTS.contains(eventType)) {
      url = eventNode.getTextContent().trim();
      return new VastUrlEvent(name, url);
    }

    return null;
  }

  /**
   * Converts a smart metric tracking event into a viewable url event if its type allows it
   *
   * @param marker to be converted
   * @return url event of viewable type or {@code null} otherwise
   */
  @Nullable
  public static VastUrlEvent fromTrackingEvent(VastTrackingEvent marker) {
    // Any metric in VIEWABLE_METRICS is renamed to VIEWABLE's string form. Its single-use status
    // then comes from the viewability sets, not the metric sets.
    CoreUtils.SmartMetricType eventType = CoreUtils.SmartMetricType.fromName(marker.getEventName());
    if (CoreUtils.SmartMetricType.VIEWABLE_METRICS.contains(eventType)) {
      CoreUtils.ViewabilityEventType event = CoreUtils.ViewabilityEventType.VIEWABLE;
      // The marker's URL is reused as is. Its offset and name are not carried over.
      return new VastUrlEvent(event.toString(), marker.getUrl());
    }
    return null;
  }

  /**
   * Retrieves event's url
   *
   * @return event's url
   */
  @NonNull
  @Override
  public String getUrl() {
    return url;
  }

  /**
   * Retrieves event's name
   *
   * @return name of the event
   */
  @NonNull
  @Override
  public String getEventName() {
    return name;
  }

  /**
   * Determines whether provided type of event is single use or not
   *
   * @return {@code true} if event is single use, {@code false} otherwise
   */
  @Override
  public boolean isSingleUse() {
    return isConsumable;
  }
}
