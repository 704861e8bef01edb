package ag.srdxp.core.data.entities

/**
 * The decoded mobileUpdateCheck JSON string of the frontend.
 */
data class MobileUpdateCheckDTO(
    val android: List<AndroidUpdateDTO>? = null,
)
