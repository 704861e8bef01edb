/*
 * Creates an instance of the API interface type named by the given Class.
 */
package ag.srdxp.core.http;

import org.jetbrains.annotations.NotNull;

public interface ApiClientBuilder<Api> {
    Api build(@NotNull Class<Api> api);
}
