package ag.obraria.avvplayer.streamurlproviding;

import ag.obraria.avvplayer.task.http.RequestData;

import io.reactivex.rxjava3.core.r0;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * getType identifies the provider, and the request task is read and replaced through getTask and
 * setTask.
 */
public interface StreamUrlProvider {

    @NotNull String getType();
    @NotNull r0<StreamUrls> requestStreamUrl(@NotNull HashMap<String, Object> data);
    void setTask(@NotNull RequestData task);
    @NotNull RequestData getTask();
}
