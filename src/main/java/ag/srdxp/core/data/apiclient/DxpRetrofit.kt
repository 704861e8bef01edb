/*
 * Builds Retrofit implementations of SRDxpApi interfaces over one OkHttp client that is set up at
 * construction and shared by every create call. That client logs each request through
 * OkHttpInterceptor, answers authentication challenges with Basic credentials only when
 * credentials are given, and uses a 30-second read timeout. Each create call then assembles a
 * Retrofit with a Gson converter from SRDxpGson, keyed by fieldClassMap, and an RxJava 3 call
 * adapter.
 */
package ag.srdxp.core.data.apiclient

import ag.srdxp.core.data.SRDxpApi
import ag.srdxp.core.data.SRDxpCredentials
import ag.srdxp.core.data.apiclient.deserializers.SRDxpGson
import ag.srdxp.core.http.OkHttpInterceptor
import ag.srdxp.core.util.SRDxpLogger
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit instance creator
 *
 */
class DxpRetrofit<DxpApi : SRDxpApi> (
    private val endpoint: String,
    credentials: SRDxpCredentials?,
    private val fieldClassMap: Map<String, Class<*>>,
    logger: SRDxpLogger? = null,
) {
    private val okHttpClient = OkHttpClient.Builder().apply {
        //  custom interceptor is being used to log the request
        addInterceptor(OkHttpInterceptor(logger))

        if(credentials != null) {
            //  the Basic authenticator answers the server's authentication challenge with the given credentials
            authenticator { _, response ->
                if (response.request.header("Authorization") != null) {
                    // Returning null when the failed request already carried an Authorization
                    // header makes OkHttp give up with the 401 instead of resending the same
                    // credentials forever.
                    null
                } else {
                    response.request
                        .newBuilder()
                        .header("Authorization", Credentials.basic(credentials.user, credentials.psw))
                        .build()
                }
            }
        }
        readTimeout(30, TimeUnit.SECONDS)
    }.build()

    /**
     * Creates the API implementation of the given interface through Retrofit
     */
    fun create(clazz: Class<DxpApi>): DxpApi {
        // When the livescore.host.cms system property is set, it replaces the constructor endpoint
        // as the base URL.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("livescore.host.cms", endpoint))
            .addConverterFactory(GsonConverterFactory.create(SRDxpGson.create(fieldClassMap)))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
        return retrofit.create(clazz)
    }
}
