package ag.obraria.android.livescore.utils

/**
 * Treats null (no state reported yet) the same as DISCONNECTED; LOSING and CONNECTED return false.
 */
fun ConnectionState?.isDisconnectedOrNull(): Boolean =
    this == ConnectionState.DISCONNECTED || this == null
