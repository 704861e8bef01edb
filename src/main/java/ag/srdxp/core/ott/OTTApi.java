/*
 * Declares a Retrofit call that POSTs a CheckAccessPostBody to the relative path checkaccess and
 * emits one CheckAccessResponse.
 */
package ag.srdxp.core.ott;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OTTApi {
    /**
     * The authorization string is sent unchanged as the authorization header.
     */
    @POST("checkaccess")
    @NotNull
    Single<CheckAccessResponse> checkAccess(@retrofit2.http.Body @NotNull CheckAccessPostBody checkAccessPostBody, @Header("authorization") @NotNull String authorization);
}
