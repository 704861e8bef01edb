/*
 * Maps one-based month numbers to months, so 3 gives MARCH.
 */
package ag.obraria.sdk.model.core

enum class Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST,
    SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

    companion object {

        /**
         * Outside 1..12, first throws NoSuchElementException.
         */
        internal fun fromOrdinal(num: Int) = values().first { it.ordinal + 1 == num }
    }
}
