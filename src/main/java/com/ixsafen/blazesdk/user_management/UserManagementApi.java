/*
 * Retrofit suspend endpoints for the UserManagement resource. The POST sends an external id
 * request and the PUT sends a refresh token request, and each returns a UserManagementResponse
 * wrapped in a Response. Kotlin callers use them as suspend functions through the trailing
 * Continuation.
 */
package com.ixsafen.blazesdk.user_management;

import androidx.annotation.Keep;

import com.ixsafen.blazesdk.networking.annotations.BlazeNetworkRequest;
import com.ixsafen.blazesdk.user_management.annotations.AuthRefreshCall;
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest;
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew;
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserManagementApi {
    /**
     * These endpoints are tagged AuthRefreshCall instead of AuthNeeded, so runtime reflection can
     * tell them apart from the user activity calls.
     */
    @BlazeNetworkRequest(includeApiKey = true, includeExperiments = true)
    @AuthRefreshCall
    @POST("UserManagement")
    @Nullable
    @Keep
    Object initUserManagement(@Body @NotNull UserManagementExternalIdRequest userManagementExternalIdRequest, @NotNull Continuation<? super Response<UserManagementResponse>> continuation);

    /**
     * This uses the same path as initUserManagement, and only the HTTP method differs, PUT instead
     * of POST.
     */
    @BlazeNetworkRequest(includeApiKey = true, includeExperiments = true)
    @AuthRefreshCall
    @PUT("UserManagement")
    @Nullable
    @Keep
    Object refreshToken(@Body @NotNull UserManagementRefreshTokenRequestNew userManagementRefreshTokenRequestNew, @NotNull Continuation<? super Response<UserManagementResponse>> continuation);
}
