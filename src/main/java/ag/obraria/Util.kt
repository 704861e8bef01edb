/*
 * Runs the transform on every element concurrently and returns results in input order.
 */
package ag.obraria

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <A, B> Iterable<A>.mapAsync(transform: suspend (A) -> B): List<B> = coroutineScope {
    map { value -> async { transform(value) } }.awaitAll()
}
