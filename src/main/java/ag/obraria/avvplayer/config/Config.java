package ag.obraria.avvplayer.config;

import java.io.Serializable;

/**
 * Base interface for configs.
 */
public interface Config<T> extends Serializable { }
