/*
 * Describes a promotion or relegation zone tied to a table position.
 */
package ag.obraria.sdk.model.core

data class PromotionRelegation(
        val id: Long,
        val name: String,
        val shortName: String,
        val position: Int,
        val isPromotion: Boolean
)
