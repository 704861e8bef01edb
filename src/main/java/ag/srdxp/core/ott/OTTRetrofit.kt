/*
 * Creates the Retrofit-backed OTTApi with one logging OkHttp client per instance, Gson for JSON
 * bodies and an RxJava 3 adapter so methods can return Single. Each create call builds a new
 * Retrofit over the same client.
 */
package ag.srdxp.core.ott

import ag.srdxp.core.http.OkHttpInterceptor
import ag.srdxp.core.util.SRDxpLogger
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class OTTRetrofit(
    private val endpoint: String,
    logger: SRDxpLogger? = null
) {

    private val okHttpClient = OkHttpClient.Builder()
        .apply { addInterceptor(OkHttpInterceptor(logger)) }
        .build()

    fun create(): OTTApi =
            Retrofit.Builder()
                    .run {
                        // The JVM system property livescore.host.ott, when set, overrides the
                        // endpoint as base URL; Retrofit rejects a base URL whose path lacks a
                        // trailing slash.
                        baseUrl(System.getProperty("livescore.host.ott", endpoint))
                        addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                        addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        client(okHttpClient)
                        build()
                    }.create(OTTApi::class.java)
}
