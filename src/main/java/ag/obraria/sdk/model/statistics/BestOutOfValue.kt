/*
 * Holds an attained count alongside the attempted count it belongs to.
 */
package ag.obraria.sdk.model.statistics

data class BestOutOfValue(val attained: Int, val attempted: Int)
