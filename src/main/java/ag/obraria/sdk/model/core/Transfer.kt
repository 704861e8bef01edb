/*
 * Records a transfer as its date, an optional fee string and optional source and destination
 * teams, with a toString that names each field.
 */
package ag.obraria.sdk.model.core

public data class Transfer(
    val transferDate: Long,
    val fee: String?,
    val teamFrom: Team?,
    val teamTo: Team?
) {
    override fun toString(): String {
        return "Transfer(" +
                "transferDate=$transferDate, " +
                "fee=$fee, " +
                "teamFrom=$teamFrom, " +
                "teamTo=$teamTo" +
                ")"
    }
}
