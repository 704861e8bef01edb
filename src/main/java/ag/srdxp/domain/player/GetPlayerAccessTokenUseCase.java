/*
 * Declares getting a player access token string asynchronously from a nullable vimeoId, a content
 * id and a free flag.
 */
package ag.srdxp.domain.player;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetPlayerAccessTokenUseCase {
    @NotNull
    Single<String> invoke(@Nullable Object vimeoId, int contentId, boolean isFree);
}
