/*
 * Switches the SDK to a new external user id and reports the outcome through a callback on the
 * main thread. If the stored id already matches, it succeeds at once. Otherwise it stops the
 * periodic tasks, sends user activity, refreshes the token for the new id, reloads widget and user
 * data, and restarts the tasks. Error results and thrown exceptions end in the same error.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.extentions.notifyErrorOnMain
import com.ixsafen.blazesdk.extentions.notifySuccessOnMain
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.ErrorResultFactory
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.user_activity.UserActivityManager
import com.ixsafen.blazesdk.user_management.auth.AuthRepository
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import com.ixsafen.blazesdk.utils.managers.JobManager
import kotlinx.coroutines.launch

internal class SetExternalUserIdLambda(
    private val externalUserId: String,
    private val callback: ((BlazeResult<Unit>) -> Unit),
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Built once and reused on every error path.
        val errorResult = ErrorResultFactory().error()
        try {
            val userExternalId = AuthRepository.fetchExternalUserId()
            val modifiedExternalUserId = BlazeSDK.getModifiedProposedExternalUserID(externalUserId)
            // Suffix match, so a stored id "a-42" with an adjusted id "42" counts as already set.
            if (userExternalId.endsWith(modifiedExternalUserId)) {
                notifySuccessOnMain(callback, BlazeResult.Success(Unit))
                return
            }

            // Jobs are cancelled and the list is emptied before the user changes.
            JobManager.periodicTasks.forEach { it.taskCurrentJob?.cancel() }
            JobManager.periodicTasks.clear()

            // With no loaded config, reporting is passed as false.
            val result =
                UserActivityManager.sendUserActivity(AppConfigs.appConfig?.configurations?.reportUserActivity ?: false)

            if (result is ErrorResult) {
                notifyErrorOnMain(callback, errorResult)
                return
            }

            val userManagementResult =
                ApiCallHandler.safeApiCall(block = RefreshTokenLambda(modifiedExternalUserId))

            if (userManagementResult is SuccessResult) {
                val userManagementResponse = userManagementResult.value as UserManagementResponse
                BlazeSDK.refreshWidgetAndGetUserData()
                // The restart is launched in the job scope and not awaited, so success is reported
                // without waiting for it.
                JobManager.scope.launch {
                    JobManager.restartPeriodicTasks()
                }
                notifySuccessOnMain(callback, BlazeResult.Success(Unit))
            } else if (userManagementResult is ErrorResult) {
                notifyErrorOnMain(callback, errorResult)
            }
        } catch (ex: Throwable) {
            // The caller still gets the error callback after the global catcher runs.
            BlazeSDK.globalThrowableCatcher(ex, null)
            notifyErrorOnMain(callback, errorResult)
        }
    }
}
