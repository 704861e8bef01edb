/*
 * Holds optional coverage flags and period settings, all null by default, with equalTo as a looser
 * check than the generated equals.
 */
package ag.obraria.sdk.model.core

data class Coverage(
    val livetableId: Long? = null,
    val hasVenue: Boolean? = null,
    val isStartDateFinal: Boolean? = null,
    val isCoverageAbandoned: Boolean? = null,
    val periodLength: Int? = null,
    val numberOfPeriods: Int? = null,
    val overTimeLength: Int? = null,
    val hasBallCoordinate: Boolean? = null,
    val tieBreakType: Int? = null,
    val scoutConnected: Boolean? = null,
    val inLivescore: Boolean? = null,
    val needAdvantage: Boolean? = null
) {

    // Compares the coverage flags only; period and overtime lengths are ignored.
    fun equalTo(coverage: Coverage?): Boolean {
        // numberOfPeriods is skipped as well, so coverages that differ only in period count,
        // period length or overtime length compare equal; a null argument gives false, and a null
        // field matches only null.
        return (coverage != null &&
            this.livetableId == coverage.livetableId &&
            this.hasVenue == coverage.hasVenue &&
            this.isCoverageAbandoned == coverage.isCoverageAbandoned &&
            this.isStartDateFinal == coverage.isStartDateFinal &&
            this.hasBallCoordinate == coverage.hasBallCoordinate &&
            this.tieBreakType == coverage.tieBreakType &&
            this.scoutConnected == coverage.scoutConnected &&
            this.inLivescore == coverage.inLivescore &&
            this.needAdvantage == coverage.needAdvantage)
    }

}
