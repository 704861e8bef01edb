/*
 * Declares a provider that asynchronously yields a string-to-string map for a given authorization
 * type.
 */
package ag.obraria.avvplayer.authorization;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * @see AuthorizationType
 */
public interface AuthorizationProvider {
  @NotNull
  Single<Map<String, String>> invoke(@NotNull AuthorizationType type);
}
