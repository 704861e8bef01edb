package ag.obraria.sdk.model.core

/**
 * A contest as a client's day schedule lists it. (Kotlin form of the class; ContestClientInfo.java
 * is its compiled Java view.)
 */
abstract class ContestClientInfo : ObrariaModel() {
    /**
     * May be null, so callers must handle info that has no contest.
     */
    abstract val contest: Contest?
}
