/*
 * Multi-argument forms of let: the block runs only when every argument is non-null, otherwise null
 * comes back without calling it.
 */
package ag.srdxp.core

inline fun <T1, T2, R> let2(
    p1: T1?,
    p2: T2?,
    block: (T1, T2) -> R,
): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

inline fun <T1, T2, T3, R> let3(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R,
): R? {
    return if (p1 != null && p2 != null && p3 != null) block(
        p1,
        p2,
        p3,
    ) else null
}
