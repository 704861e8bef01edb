/*
 * Predicate that matches only StreamStatus.POST, used to end status polling.
 */
package ag.obraria.avvplayer.player.metadata

import io.reactivex.rxjava3.functions.Predicate

object PostStatusFilter : Predicate<StreamStatus>{
    override fun test(it: StreamStatus) = it == StreamStatus.POST
}
