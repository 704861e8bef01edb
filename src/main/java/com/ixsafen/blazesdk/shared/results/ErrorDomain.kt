/*
 * Which part of the SDK an error event or BlazeResult.Error concerns.
 */
package com.ixsafen.blazesdk.shared.results

enum class ErrorDomain {
    INITIALIZATION, ENTRY_POINT, CONTAINER, PLAYER, UNIVERSAL_LINK,
}
