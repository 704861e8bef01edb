package ag.obraria.sdk.model.core

/**
 * A running contest clock. Start and end times may be null; the counting parts and milliseconds
 * are primitives. (Kotlin form of the interface; CountingContestTime.java is its compiled Java view.)
 */
interface CountingContestTime {
    val countingString: String
    val countingHours: Int
    val countingMinutes: Int
    val countingSeconds: Int
    val countingInjurySeconds: Int
    val startedTime: Long?
    val endedTime: Long?
    val milliseconds: Long
    val isRunning: Boolean
}
