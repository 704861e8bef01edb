/*
 * Model holding one optional contest, which is null by default.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.ContestInfo

class MatchModel (val match: ContestInfo? = null) : BaseModel()
