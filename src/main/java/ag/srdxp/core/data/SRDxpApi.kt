/*
 * Retrofit declarations for the frontend, filter, page and menu endpoints, each taking optional
 * query parameters as a map; filter has only an Observable form, while the others pair a Single
 * with a suspend call on the same path.
 */
package ag.srdxp.core.data

import ag.srdxp.core.data.entities.FilterDTO
import ag.srdxp.core.data.entities.FrontendDTO
import ag.srdxp.core.data.entities.MenuItemDTO
import ag.srdxp.core.data.entities.PageDTO

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SRDxpApi {
    @GET("frontend")
    fun getFrontend(@QueryMap options: Map<String, String> = emptyMap()): Single<FrontendDTO>

    @GET("frontend")
    suspend fun getFrontendSuspend(@QueryMap options: Map<String, String> = emptyMap()): FrontendDTO

    @GET("filter")
    fun getFilter(@QueryMap options: Map<String, String> = emptyMap()): Observable<FilterDTO>

    /**
     * The appSettings and webview flags go with every page request; options are marked encoded, so
     * Retrofit sends them as given and callers must escape values themselves.
     */
    @GET("page?appSettings&webview")
    fun getPage(@QueryMap(encoded = true) options: Map<String, String> = emptyMap()): Single<PageDTO>

    @GET("page?appSettings&webview")
    suspend fun getPageSuspend(@QueryMap(encoded = true) options: Map<String, String> = emptyMap()): PageDTO

    /**
     * Unlike page, menu options are URL-encoded by Retrofit.
     */
    @GET("menu?appSettings&webview")
    fun getNavigation(@QueryMap options: Map<String, String> = emptyMap()): Single<List<MenuItemDTO>>

    @GET("menu?appSettings&webview")
    suspend fun getNavigationSuspend(@QueryMap options: Map<String, String> = emptyMap()): List<MenuItemDTO>

}
