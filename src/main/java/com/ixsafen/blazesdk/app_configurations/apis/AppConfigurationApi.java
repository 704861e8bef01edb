/*
 * Declares a Retrofit endpoint that sends a GET to the relative path AppConfigurations and returns
 * the full Response wrapping an AppConfigurationsDto.
 */
package com.ixsafen.blazesdk.app_configurations.apis;

import androidx.annotation.Keep;

import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationsDto;
import com.ixsafen.blazesdk.networking.annotations.BlazeNetworkRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface AppConfigurationApi {

    /**
     * This is a Kotlin suspend function. The continuation resumes with the Response, and the
     * Object return is either that Response or the coroutine suspend marker. Callers can check the
     * Response status, since no exception is implied for an HTTP error.
     */
    @Keep
    @BlazeNetworkRequest(includeApiKey = true, includeClientPlatform = true)
    @GET("AppConfigurations")
    @Nullable
    Object getAppConfiguration(@NotNull Continuation<? super Response<AppConfigurationsDto>> continuation);
}
