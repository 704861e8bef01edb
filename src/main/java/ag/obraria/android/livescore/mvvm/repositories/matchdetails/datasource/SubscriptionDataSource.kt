/*
 * Emits whether a match is subscribed, calling isMatchSubscribed again each time the repository's
 * match subscriptions emit.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.android.livescore.notifications.NotificationRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

@OptIn(ExperimentalCoroutinesApi::class)
class SubscriptionDataSource(private val notificationRepository: NotificationRepository) :
    MatchDetailsDataSource<Boolean> {
    // Re-checks the match's subscription state whenever the subscriptions change.
    private fun getSubscriptionDataFlow(matchId: String): Flow<Boolean> =
        notificationRepository.matchSubscriptions.flatMapLatest {
            // flatMapLatest cancels a lookup still running when subscriptions emit again, so the
            // newer change replaces it.
            flow {
                emit(notificationRepository.isMatchSubscribed(matchId))
            }
        }.onStart {
            // Gives collectors false before the first lookup completes.
            emit(false)
        }.catch {
            // Any upstream or lookup error emits false once and then completes the flow, which
            // ends further updates.
            emit(false)
        }

    override fun invoke(matchId: String, metaData: MatchMetaData): Flow<Boolean> =
        getSubscriptionDataFlow(matchId)
}
