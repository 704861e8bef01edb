/*
 * Declares a Retrofit endpoint, beside the inherited SRDxpApi calls, that loads match highlight
 * page content.
 */
package ag.obraria.android.livescore.mvvm.repositories;

import ag.srdxp.core.data.SRDxpApi;
import ag.srdxp.core.data.entities.PageContentDTO;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HblDxpApi extends SRDxpApi {
    /**
     * Sends matchId and languageCode as query parameters; the Continuation makes this a suspend
     * call returning a list of PageContentDTO.
     */
    @GET("match-highlights")
    @Nullable
    Object getMatchHighlights(@Query("matchId") long matchId, @Query("languageCode") @NotNull String languageCode, @NotNull Continuation<? super List<? extends PageContentDTO<?>>> continuation);
}
