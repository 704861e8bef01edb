package ag.obraria.mobile.sdk.synergysports;

import android.content.Context;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply init and initWithoutKoin, and the final initSdk and initSdkModule only forward
 * to them.
 */
public abstract class SynergySportsInitializer {
    public SynergySportsInitializer() {
    }

    // Uses true for debug when bit 4 of the mask is set.
    public static Object init$default(SynergySportsInitializer initializer, Context context, ClientConfig clientConfig, boolean debug, Continuation continuation, int defaultMask, Object marker) {
        // A non-null marker means a super call with default arguments, which is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
        }
        // All other mask bits are ignored, so context, config and continuation are always passed
        // on as given.
        return initializer.init(context, clientConfig, (defaultMask & 4) != 0 ? true : debug, continuation);
    }

    // Uses true for debug when bit 4 of the mask is set.
    public static Object initWithoutKoin$default(SynergySportsInitializer initializer, Context context, ClientConfig clientConfig, boolean debug, Continuation continuation, int defaultMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initWithoutKoin");
        }
        return initializer.initWithoutKoin(context, clientConfig, (defaultMask & 4) != 0 ? true : debug, continuation);
    }

    @Nullable
    public abstract Object init(@NotNull Context context, @NotNull ClientConfig clientConfig, boolean debug, @NotNull Continuation<? super Boolean> continuation);

    /**
     * Takes the same inputs as init, but completes with a module result instead of a Boolean.
     */
    @Nullable
    public abstract Object initWithoutKoin(@NotNull Context context, @NotNull ClientConfig clientConfig, boolean debug, @NotNull Continuation<? super org.koin.core.module.Module> continuation);

    @Nullable
    public final Object initSdk(@NotNull Context context, @NotNull ClientConfig clientConfig, boolean debug, @NotNull Continuation<? super Boolean> continuation) {
        // Forwards unchanged to init, so debug gets no default here, unlike in init$default.
        return init(context, clientConfig, debug, continuation);
    }

    @Nullable
    public final Object initSdkModule(@NotNull Context context, @NotNull ClientConfig clientConfig, boolean debug, @NotNull Continuation<? super org.koin.core.module.Module> continuation) {
        // Forwards unchanged to initWithoutKoin, with debug passed exactly as given.
        return initWithoutKoin(context, clientConfig, debug, continuation);
    }

    // Same as the no-argument constructor; the argument is ignored.
    public SynergySportsInitializer(int unused) {
    }
}
