/*
 * Handles the SDK start-up result. True marks the shared init state READY and then registers the
 * Firebase push token, while false marks it ERROR. The token goes to the SDK notifications
 * controller only when it differs from the copy stored in preferences.
 */
package ag.obraria.android.livescore.ui.home

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.FlowCollector
import ag.obraria.android.livescore.mvvm.models.SDKInitEnum
import obraria.sdk.SRSDK
import ag.obraria.sdk.utils.SharedPreferencesDataStore

class InitResultCollector(private val activity: HomeActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            HomeActivity.getSdkInitState(activity).value = (SDKInitEnum.READY)
            val token = FirebaseMessaging.getInstance().token

            (token.apply {
                addOnSuccessListener {
                    if (it != SharedPreferencesDataStore(activity)
                            .getString(HomeActivity.getFirebaseToken(activity))
                    ) {
                        // The stored copy is written only inside the first setPushToken callback.
                        // If that callback does not run, the token is compared again and resent
                        // after the next successful start.
                        SRSDK.notificationsController
                            .setPushToken(it, { _ ->
                                SharedPreferencesDataStore(activity)
                                    .putString(HomeActivity.getFirebaseToken(activity),
                                        it)
                            }, {
                            })
                    }
                }
                addOnFailureListener {
                    // Failure to get the token is ignored
                }
            })
        } else {
            HomeActivity.getSdkInitState(activity).value = (SDKInitEnum.ERROR)
        }
    }
}
