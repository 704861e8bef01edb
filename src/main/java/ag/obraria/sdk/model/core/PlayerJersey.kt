/*
 * Holds a jersey description in nullable fields, so any part may be absent; equality compares all
 * fields.
 */
package ag.obraria.sdk.model.core

data class PlayerJersey(
    val key: String?,

    val base: String?,

    val sleeve: String?,

    val longSleeve: String?,

    val stripes: String?,

    val horizontalStripes: String?,

    val split: String?,

    val number: String?,

    val real: Boolean?,

    val type: JerseyType?
)
