package com.ixsafen.blazesdk.shared.exceptions

import java.io.IOException

/** Exceptions the SDK throws out of its network stack (IOException, so OkHttp hands them to the caller). */
sealed class BlazeException(message: String?) : IOException(message) {
    class Error(message: String?) : BlazeException(message)
}
