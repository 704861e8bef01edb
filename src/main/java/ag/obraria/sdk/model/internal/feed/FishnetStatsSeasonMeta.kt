/*
 * Models a season metadata feed response for kotlinx.serialization: a list of Doc entries plus the
 * query URL, where each Doc carries an event string, two Long values and a Data payload of season,
 * tournament and coverage details.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetCoverage
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetSport
import ag.obraria.sdk.model.internal.FishnetUniqueTournament
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatsSeasonMeta(
  val doc: List<Doc>,
  val queryUrl: String
) {
  /**
   * No Doc property has a default, so decoding fails if any of its four keys is absent.
   */
  @Serializable
  data class Doc(
    val _dob: Long,
    val _maxage: Long,
    val data: Data,
    val event: String
  ) {
    /**
     * Every property defaults to null, so an absent key decodes as null.
     */
    @Serializable
    data class Data(
      val brackets: List<Int>? = null,
      val cupids: List<Int?>? = null,
      val realcategory: FishnetCategory? = null,
      val season: FishnetSeason? = null,
      val sport: FishnetSport? = null,
      val statscoverage: FishnetCoverage? = null,
      val tableids: List<Int>? = null,
      val tournamentids: List<Int>? = null,
      val uniquetournament: FishnetUniqueTournament? = null,
      val parallelseasons: List<MinimalSeason>? = null,
      val seasonyears: List<MinimalSeason>? = null
    ) {
      /**
       * Only gender may be omitted; the other three keys are required.
       */
      @Serializable
      data class MinimalSeason(
        val _id: Long,
        val _tid: Long,
        val name: String,
        val gender: String? = null
      )
    }
  }
}
