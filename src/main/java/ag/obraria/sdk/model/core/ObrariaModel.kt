package ag.obraria.sdk.model.core

/**
 * Base of the SDK's models. A model that does not set its own id reports -1.
 */
open class ObrariaModel {
    open val id: Long = -1
}
