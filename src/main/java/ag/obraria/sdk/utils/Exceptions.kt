/*
 * Builds the SDK's error messages and exceptions in one place. Functions declared to return
 * Nothing throw immediately at the call site. The others only construct a Throwable, which the
 * caller must throw or pass on.
 */
package ag.obraria.sdk.utils

import obraria.sdk.NoAppKeyPlatformMessages
import ag.obraria.sdk.model.SportType

internal fun RESPONSE_DESERIALIZATION_FAILED() = Throwable(
    message = "Deserialization failed"
)

internal fun INVALID_TOKEN(): Nothing = throw IllegalStateException("Invalid JWT token")
internal fun DTO_DATA_ERROR(type: String? = null, externalId: Long? = null): Nothing =
    throw IllegalArgumentException("Could not transform object of type $type with ID $externalId")

/**
 * The current limit is interpolated into the message, so it reads, for example, "Current limit:
 * 7.".
 */
internal fun MDP_OFFSET_LIMIT(limit: Int) =
    IllegalStateException("Day offset limit exceeded. Current limit: $limit.")

/**
 * Being inline and returning Nothing, this throws directly in the caller. A null name is printed
 * as "null".
 */
internal inline fun UNSUPPORTED_SPORT(id: Long, name: String? = null): Nothing =
    throw NotImplementedError("Unsupported sport: $name (id $id)")

internal fun TRACKING_LIMIT_EXCEEDED() =
    IllegalStateException("Limit of simultaneous tracking requests of this type exceeded")

/**
 * The message text is taken from NoAppKeyPlatformMessages rather than written here.
 */
internal fun NO_APP_KEY_ERROR(): Nothing = throw IllegalStateException(NoAppKeyPlatformMessages.INSTANCE.resolved)
internal fun NO_BUNDLE_ID_FOR_UDID(): Nothing = throw IllegalStateException("There was no bundle identifier found to be able to generate a UDID")

internal fun OBJECT_IS_NOT_CONTEXT(): Nothing = throw IllegalArgumentException("Provided context was not of type android.content.Context")
internal fun NO_MDP_SETTINGS_FOUND(): Nothing = throw IllegalStateException("Error loading settings from MDP or local preferences.")
/**
 * The argument names either an endpoint or a tracking type and is placed at the start of the
 * message.
 */
internal fun MDP_RETURNED_NULL(endpointNameOrTrackingType: String): Nothing =  throw UnsupportedOperationException("$endpointNameOrTrackingType is not enabled/set on the MDP for this app.")
internal fun NOT_IMPLEMENTED() = UnsupportedOperationException("The action you are trying to perform is not supported")

/**
 * The sport's string form appears in the message.
 */
internal fun NOT_MOTORBIKES_EXCEPTION(sport: SportType): Throwable = IllegalArgumentException("$sport is not Motorbikes sport!")

/**
 * Reported when a new tracking request would exceed the number of simultaneous trackings of its
 * type.
 */
class TrackerLimitException : IllegalStateException(TRACKING_LIMIT_EXCEEDED().message)
