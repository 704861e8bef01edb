package ag.obraria.avvplayer.streamurlproviding;

import ag.obraria.avvplayer.task.http.RequestData;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * getType identifies the provider, and the request data is read and replaced through
 * getRequestData and setRequestData.
 */
public interface StreamUrlProvider {

    @NotNull String getType();
    @NotNull Single<StreamUrls> streamUrl(@NotNull HashMap<String, Object> data);
    void setRequestData(@NotNull RequestData requestData);
    @NotNull RequestData getRequestData();
}
