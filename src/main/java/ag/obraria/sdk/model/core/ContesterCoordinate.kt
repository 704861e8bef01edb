/*
 * Holds an x/y position as Longs; fromInt widens two nullable Ints and returns null unless both
 * are present.
 */
package ag.obraria.sdk.model.core

data class ContesterCoordinate(val x: Long, val y: Long) {

    companion object {
        fun fromInt(x: Int?, y: Int?): ContesterCoordinate? {
            return if(x != null && y != null) {
                ContesterCoordinate(x.toLong(), y.toLong())
            } else {
                null
            }
        }
    }
}
