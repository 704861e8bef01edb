/*
 * Retrofit suspend endpoints that post and fetch user activity. The trailing Continuation lets
 * Kotlin callers treat each method as a suspend call that returns a Response.
 */
package com.ixsafen.blazesdk.user_activity;

import androidx.annotation.Keep;

import com.ixsafen.blazesdk.networking.annotations.BlazeNetworkRequest;
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest;
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivity;
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserActivityApi {
    /**
     * The POST returns Response<Unit>, so only the status counts and any body is discarded.
     */
    @BlazeNetworkRequest(includeApiKey = true, includeExperiments = true)
    @AuthNeeded
    @POST("UserActivity")
    @Nullable
    @Keep
    Object postUserActivity(@Body @NotNull UserActivityRequest userActivityRequest, @NotNull Continuation<? super Response<Unit>> continuation);

    /**
     * Both endpoints carry the same request flags and the AuthNeeded marker.
     */
    @BlazeNetworkRequest(includeApiKey = true, includeExperiments = true)
    @AuthNeeded
    @GET("UserActivity")
    @Nullable
    @Keep
    Object getUserActivity(@Query("userId") @NotNull String userId, @NotNull Continuation<? super Response<UserActivity>> continuation);
}
