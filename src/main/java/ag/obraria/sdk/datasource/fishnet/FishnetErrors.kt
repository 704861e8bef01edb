package ag.obraria.sdk.datasource.fishnet

import kotlin.jvm.internal.Intrinsics

// Null checks are reported under the parameter names given by the caller.
fun reportError(function: Function1<*, *>?, reason: String, errorCallback: ((Throwable) -> Unit)?, message: String, id: String) {
    Intrinsics.checkNotNullParameter(function, reason)
    Intrinsics.checkNotNullParameter(errorCallback, message)
    // Always reports UnsupportedOperationException with id as its message; the check above already
    // rejects a null callback.
    errorCallback!!.invoke(UnsupportedOperationException(id))
}
