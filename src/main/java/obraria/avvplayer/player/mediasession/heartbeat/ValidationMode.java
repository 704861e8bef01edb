/*
 * Holds the two heartbeat validation modes, DEFAULT and VALIDATE_ONLY.
 */
package obraria.avvplayer.player.mediasession.heartbeat;

public enum ValidationMode {
    DEFAULT,
    VALIDATE_ONLY;
}
