/*
 * Contract building sidebar navigation as a suspend call; each result pair links a
 * SidebarNavigationItem to its list of NavConfig entries.
 */
package ag.obraria.android.livescore.mvvm.repositories.navigation;

import ag.obraria.android.livescore.config.NavConfig;
import ag.obraria.android.livescore.mvvm.models.SidebarNavigationItem;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetHblNavigationUseCase {
    /**
     * Competition ids this use case accepts, as a plain list of strings.
     */
    @NotNull
    List<String> getAllowedCompetitionIds();

    @Nullable
    Object invoke(@NotNull Continuation<? super List<? extends Pair<? extends SidebarNavigationItem, ? extends List<NavConfig>>>> continuation);
}
