/*
 * Either Success with a list of id-mapping models or Error wrapping a throwable; callers branch on
 * the subtype.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.ObrariaToSynergieIdMappingModel

sealed class CacheMappingResult {
    data class Success(val playerMapping: List<ObrariaToSynergieIdMappingModel>) : CacheMappingResult()
    data class Error(val throwable: Throwable) : CacheMappingResult()
}
