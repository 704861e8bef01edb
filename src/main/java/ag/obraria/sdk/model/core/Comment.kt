/*
 * Event comment model, trackable by its id.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable

data class Comment(
    override val id: Long,
    val message: String,
    val eventId: Long?
) : ObrariaModel(),
    Trackable {
    /**
     * Only the message is compared, and the id and eventId are ignored.
     */
    override fun valuesEqual(trackable: Trackable?) =
        trackable is Comment && message == trackable.message

    override val trackingKey: String by lazy { id.toString() }
}
