package ag.obraria.avvplayer.config;

/**
 * Interface for objects that have some kind of enabled/disabled state.
 */
public interface Toggle {

  /**
   * True when the object is active; implementers decide what enabling actually changes.
   */
  boolean isEnabled();
}
