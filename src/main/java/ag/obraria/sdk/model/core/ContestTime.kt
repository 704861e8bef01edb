package ag.obraria.sdk.model.core

/**
 * A contest's clock as the feed gives it: minutes and seconds may be missing; injury time is a
 * plain number. (Kotlin form of the interface; ContestTime.java is its compiled Java view.)
 */
interface ContestTime {
    val minutes: Int?
    val seconds: Int?
    val injuryTime: Int
    val timeType: ContestTimeType?
}
