/*
 * Lists the four authorization kinds passed to AuthorizationProvider.invoke.
 */
package ag.obraria.avvplayer.authorization;

public enum AuthorizationType {
  Streamaccess,
  HeartbeatInit,
  HeartbeatValidate,
  Chromecast
}
