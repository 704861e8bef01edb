/*
 * Adapts the reactive result of GetTeaserUseCase into a coroutine Flow of Teasers for one id, type
 * and page.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import ag.srdxp.domain.teaser.GetTeaserUseCase
import ag.srdxp.domain.teaser.Teasers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

fun GetTeaserUseCase.asTeasersFlow(id: Int, type: String, currentPage: Int): Flow<Teasers> =
    invoke(id, type, currentPage).asFlow()
