/*
 * Names three crest sizes by text key, each giving its size in pixels: 30, 60 or 120.
 */
package ag.obraria.sdk.model.core

enum class CrestSize(internal val size: String) {
    SMALL("small") {
        override fun getSizeInPx(): Int = 30
    },
    MEDIUM("medium") {
        override fun getSizeInPx(): Int  = 60
    },
    BIG("big") {
        override fun getSizeInPx(): Int = 120
    };

    abstract fun getSizeInPx(): Int
}
