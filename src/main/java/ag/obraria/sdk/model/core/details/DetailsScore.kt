package ag.obraria.sdk.model.core.details

/**
 * Base score holder whose three values are nullable, set once in the constructor and never changed
 * afterwards. (Kotlin form of the class; DetailsScore.java is its compiled Java view.)
 */
open class DetailsScore(
    open val points: Double?,
    open val position: Int?,
    open val victories: Int?
) : Details
