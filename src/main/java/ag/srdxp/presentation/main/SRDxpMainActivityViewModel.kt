/*
 * Drives the main activity's login, token refresh, logout and app-update check. Each auth call
 * runs its optional use case on the IO scheduler, observes on the main thread and only logs the
 * outcome. Each subscription goes into one shared CompositeDisposable, which onCleared disposes.
 * The update check is a suspend call that ends in exactly one user action: a start-update dialog
 * or a continue signal.
 */
package ag.srdxp.presentation.main

import ag.srdxp.core.auth.AuthResult
import ag.srdxp.domain.auth.GetTokenUseCase
import ag.srdxp.domain.auth.LogoutUseCase
import ag.srdxp.domain.auth.RefreshTokenUseCase
import ag.srdxp.domain.common.ContinueAfterUpdateDialog
import ag.srdxp.domain.common.PerformUserActionUseCase
import ag.srdxp.domain.common.StartUpdateDialog
import ag.srdxp.domain.frontend.Frontend
import ag.srdxp.domain.frontend.GetFrontendUseCase
import ag.srdxp.domain.frontend.UpdateVersion
import ag.srdxp.presentation.SRDxpSchedulers
import ag.srdxp.presentation.SRDxpTimber

import android.app.Activity
import android.os.CountDownTimer

import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class SRDxpMainActivityViewModel(
    private val getTokenUseCase: GetTokenUseCase?,
    private val refreshTokenUseCase: RefreshTokenUseCase?,
    private val logoutUseCase: LogoutUseCase?,
    private val performUserActionUseCase: PerformUserActionUseCase,
    private val frontendUseCase: GetFrontendUseCase,
    private val schedulers: SRDxpSchedulers,
) : ViewModel() {
    var splashScreenTimer: CountDownTimer? = null
    val backStackFragments: MutableList<BackStackItem> = mutableListOf()

    var saveOldFragment = true

    /**
     * Collects every auth subscription so they are all cancelled together; after dispose, anything
     * added is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    fun login(activity: Activity) {
        // If no use case was supplied, the safe-call chain stops here and nothing is subscribed or
        // logged.
        getTokenUseCase?.getToken(activity)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                SRDxpTimber.log(this::class.java.simpleName)
                    .i("get Token success")
            }, {
                SRDxpTimber.log(this::class.java.simpleName)
                    .d(it.localizedMessage)
            })?.also {
                compositeDisposable.add(it)
            }
    }

    fun refreshLogin() {
        refreshTokenUseCase?.getToken()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                SRDxpTimber.log(this::class.java.simpleName)
                    .i("refresh token success: $it")
            }, {
                SRDxpTimber.log(this::class.java.simpleName)
                    .d(it.localizedMessage)
            })?.also {
                compositeDisposable.add(it)
            }
    }

    fun logout() {
        logoutUseCase?.invoke()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                SRDxpTimber.log(this::class.java.simpleName)
                    .i("user logged out ($it)")
            }, {
                SRDxpTimber.log(this::class.java.simpleName)
                    .d(it.localizedMessage)
            })?.also {
                compositeDisposable.add(it)
            }
    }

    override fun onCleared() {
        // Cancels any in-flight token or logout request, so its callbacks stop running once the
        // ViewModel is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }

    suspend fun isUpdateAvailableSuspend(currentAppVersion: Long) {
        // A failed fetch, a missing list or no update above currentAppVersion falls through to
        // ContinueAfterUpdateDialog. Example: at version 100, with updates at minimumBuild 90, 120
        // (ignorable) and 150 (not ignorable), the filter keeps 120 and 150, and the dialog opens
        // for 150. If both were ignorable, 120 would be chosen.
        frontendUseCase.invokeSuspend().getOrNull()?.updateVersions
            ?.filter { currentAppVersion < it.minimumBuild }
            ?.takeIf { it.isNotEmpty() }
            // prefer a mandatory update, otherwise take the first matching one
            ?.run { firstOrNull { !it.isIgnorable } ?: first() }
            ?.also { update ->
                performUserActionUseCase(StartUpdateDialog(update))
            } ?: performUserActionUseCase(ContinueAfterUpdateDialog())
    }
}
