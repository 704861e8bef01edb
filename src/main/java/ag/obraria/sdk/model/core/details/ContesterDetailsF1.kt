/*
 * Carries one contester's racing statistics and personal details, all nullable. The three scoring
 * values are declared as overrides and are also passed to the DetailsScore constructor, so this
 * class hands them to the parent and exposes them as its own properties. The Long-typed fields are
 * stored as raw numbers, with no conversion here.
 */
package ag.obraria.sdk.model.core.details

/**
 * @param racesWithPoints Number of races in which the driver scored points.
 * @param vehicleNickname driver's vehicle nickname
 * @param vehicleNumber driver vehicle number
 */
data class ContesterDetailsF1(
    val url: String?,
    val races: Int?,
    val racesWithPoints: Int?,
    val polePositions: Int?,
    val podiums: Int?,
    val fastestLaps: Int?,
    val weight: String?,
    val placeOfBirth: String?,
    val dateOfBirth: Long?,
    val height: String?,
    val salary: String?,
    val debut: Long?,
    val firstPoints: Long?,
    val firstPole: Long?,
    val yearOfFirstVictory: Long?,
    val vehicleNickname: String?,
    val vehicleNumber: Int?,
    override val points: Double?,
    override val position: Int?,
    override val victories: Int?
) : DetailsScore(points, position, victories) {
    /**
     * Declaring toString in the body stops the data class from generating its own, so this text is
     * what logging and string interpolation show.
     */
    override fun toString(): String {
        // String templates list each property in constructor order, and a null prints as the word
        // null; for example, url null and races 5 begin the text as ContesterDetailsF1(url=null,
        // races=5.
        return "ContesterDetailsF1(" +
                "url=$url, " +
                "races=$races, " +
                "racesWithPoints=$racesWithPoints, " +
                "polePositions=$polePositions, " +
                "podiums=$podiums, " +
                "fastestLaps=$fastestLaps, " +
                "weight=$weight, " +
                "placeOfBirth=$placeOfBirth, " +
                "dateOfBirth=$dateOfBirth, " +
                "height=$height, " +
                "salary=$salary, " +
                "debut=$debut, " +
                "firstPoints=$firstPoints, " +
                "firstPole=$firstPole, " +
                "yearOfFirstVictory=$yearOfFirstVictory, " +
                "vehicleNickname=$vehicleNickname, " +
                "vehicleNumber=$vehicleNumber, " +
                "points=$points, " +
                "position=$position, " +
                "victories=$victories)"
    }
}
