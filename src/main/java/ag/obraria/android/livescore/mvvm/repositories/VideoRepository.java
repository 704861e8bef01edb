/*
 * Contract for loading one match's highlight video by its numeric id.
 */
package ag.obraria.android.livescore.mvvm.repositories;

import ag.obraria.android.livescore.mvvm.models.HighlightVideoModel;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoRepository {
    /**
     * The Continuation parameter and Object return make this a Kotlin suspend function yielding a
     * HighlightVideoModel.
     */
    @Nullable
    Object getHighlightVideoForMatchId(long matchId, @NotNull Continuation<? super HighlightVideoModel> continuation);
}
