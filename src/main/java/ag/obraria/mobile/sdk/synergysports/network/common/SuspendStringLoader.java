package ag.obraria.mobile.sdk.synergysports.network.common;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * When the marker is returned, the string arrives later through the continuation's resumeWith.
 */
public interface SuspendStringLoader {
    
    /**
     * Suspending call that yields a string.
     *
     * @param continuation Continuation for the coroutine.
     * @return the string, or a suspension marker when the call suspends.
     */
    @Nullable
    Object load(@NotNull Continuation<? super String> continuation);
}
