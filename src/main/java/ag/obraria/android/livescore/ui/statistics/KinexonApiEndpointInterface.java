/*
 * Retrofit endpoint that fetches a DeepData list; the empty @GET takes its full address from the
 * url argument, and the caller sets the Accept header on each call.
 */
package ag.obraria.android.livescore.ui.statistics;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

@Keep
public interface KinexonApiEndpointInterface {
   @GET
   @NotNull
   Call<List<DeepData>> getDeepData(@Header("Accept") @NotNull String accept, @Url @NotNull String url);
}
