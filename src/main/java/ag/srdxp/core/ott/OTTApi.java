package ag.srdxp.core.ott;

import io.reactivex.rxjava3.core.r0;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.i;
import retrofit2.http.o;

/**
 * Obtained through SRDxpCore.getOttApi, which is nullable.
 */
public interface OTTApi {
    @o("checkaccess")
    @NotNull
    r0<CheckAccessResponse> checkAccess(@retrofit2.http.a @NotNull CheckAccessPostBody checkAccessPostBody, @i("authorization") @NotNull String authorization);
}
