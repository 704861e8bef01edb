/*
 * Base type that holds a mutable load state, starting as IN_PROGRESS.
 */
package ag.obraria.android.livescore.mvvm.models

open class BaseModel(var state: StateType = StateType.IN_PROGRESS)
