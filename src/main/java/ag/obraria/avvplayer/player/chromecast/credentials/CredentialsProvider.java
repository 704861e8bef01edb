/*
 * Declares a supplier that asynchronously emits one credentials string.
 */
package ag.obraria.avvplayer.player.chromecast.credentials;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

public interface CredentialsProvider {
  @NotNull Single<String> invoke();
}
