/*
 * Holds four string identifiers, each with a default, as a BaseModel subclass.
 */
package ag.obraria.android.livescore.mvvm.models

data class AditionModel(val aditionId:String="",
                        val aditionMatchListId:String="",
                        val aditionMatchDetailsId:String="",
                        val aditionTeamDetailsId:String=""
): BaseModel()
