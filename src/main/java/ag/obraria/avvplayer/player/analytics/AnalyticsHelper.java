/*
 * Declares an empty final class with no fields or methods.
 */
package ag.obraria.avvplayer.player.analytics;

public final class AnalyticsHelper {}
