package ag.obraria.mdp.search

import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * langCode is a var and is read when each request is built, so a change applies to later calls
 * only, not to requests already sent.
 */
class MDPSearchController(val sdk: SRSDK, var langCode: String) {

    /**
     * Filters that are managed by the client rather than the server; none by default
     */
    private fun getClientFilters(): List<LicenceFilter> {
        // A new empty list is returned on every call, and every request is built with it. Anything
        // added here reaches all search variants at once.
        return listOf()
    }

    /**
     * Runs a simple search for the given query and returns the results asynchronously
     *
     * There are several variations of the search based on which filters are applied to the search
     *
     * type Limit search to only return results of the given SportType
     *
     * limit Indicates how many values should be returned in the final response
     *
     * callback Will be called upon receiving the final response or an error
     * @return An object that can be used to cancel the request
     */
    fun search(
        query: String,
        type: SportType? = null,
        limit: Int = 10,
        callback: Callback<List<GenericSearchResult>>
    ): CallbackHandler {
        // A new MDPSearchRequests is made for each call, so no request state is shared between
        // searches. suggest takes a result count, while matchDay takes a time range and search
        // takes PagingInfo.
        return MDPSearchRequests(sdk).suggest(
            query,
            limit,
            langCode,
            if (type != null) FishnetSportId.getIdForType(type) else 0,
            null,
            getClientFilters(),
            callback
        )
    }

    /**
     * Runs a simple search for the given query and returns the results asynchronously
     *
     * There are several variations of the search based on which filters are applied to the search
     *
     * type Limit search to only return results of the given SportType
     *
     * limit Indicates how many values should be returned in the final response
     *
     * onSuccess Will be called upon receiving the final response
     *
     * onFailure Will be called upon an error
     * @return An object that can be used to cancel the request
     */
    fun searchWithHandlers(
        query: String,
        type: SportType? = null,
        limit: Int = 10,
        onSuccess: (List<GenericSearchResult>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler {
        // wrapInCallback adapts the two lambdas into one Callback, so this has the same request
        // and cancel handle as search.
        return search(query, type, limit, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * This will make a network call using the given query and return the results
     *
     * @throws Throwable When an error is encountered
     */
    suspend fun searchSuspend(
        query: String,
        type: SportType? = null,
        limit: Int = 10
    ): List<GenericSearchResult> {
        // suspendCoroutine does not react to cancellation, so the caller stays suspended until the
        // request calls back. The CallbackHandler that search returns is not kept here, so this
        // request cannot be cancelled through it.
        return suspendCoroutine {
            search(query, type, limit, object : Callback<List<GenericSearchResult>> {
                override fun onSuccess(result: List<GenericSearchResult>) {
                    // A Continuation may be resumed only once. If the callback fired onSuccess
                    // twice, or onSuccess and then onFailure, the second resume would throw
                    // IllegalStateException.
                    it.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    // The Throwable is rethrown at the suspension point in the caller, which is
                    // why this function documents @throws Throwable.
                    it.resumeWithException(t)
                }
            })
        }
    }

    /**
     * Runs a filtered search for the given query and returns the results asynchronously
     *
     * advancedFilters can be used to limit the search based upon certain sport properties (such as Teams, time range, etc.).
     * Or through the use of custom metadata filters
     */
    fun searchFiltered(
        query: String,
        type: SportType? = null,
        limit: Int = 10,
        advancedFilters: AdvancedFilters? = null,
        callback: Callback<List<GenericSearchResult>>
    ): CallbackHandler {
        // This matches search, except that advancedFilters is passed where search always passes
        // null. search(...) is therefore the same call as searchFiltered(..., advancedFilters =
        // null).
        return MDPSearchRequests(sdk).suggest(
            query,
            limit,
            langCode,
            if (type != null) FishnetSportId.getIdForType(type) else 0,
            advancedFilters,
            getClientFilters(),
            callback
        )
    }

    /**
     * Runs a filtered search for the given query and returns the results asynchronously
     *
     * advancedFilters can be used to limit the search based upon certain sport properties (such as Teams, time range, etc.).
     * Or through the use of custom metadata filters
     */
    fun searchFilteredWithHandlers(
        query: String,
        type: SportType? = null,
        limit: Int = 10,
        advancedFilters: AdvancedFilters? = null,
        onSuccess: (List<GenericSearchResult>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler {
        // This is the lambda form of searchFiltered. The returned handle is the one from the
        // underlying request.
        return searchFiltered(
            query,
            type,
            limit,
            advancedFilters,
            CallbackUtils.wrapInCallback(onSuccess, onFailure)
        )
    }

    /**
     * This will make a network call using the given query (and optional filter) and return the results
     *
     * @throws Throwable When an error is encountered
     */
    suspend fun searchFilteredSuspend(
        query: String,
        type: SportType? = null,
        limit: Int = 10,
        advancedFilters: AdvancedFilters? = null
    ): List<GenericSearchResult> {
        // Same bridge as searchSuspend. The request handle is not kept, and the continuation must
        // be resumed exactly once.
        return suspendCoroutine {
            searchFiltered(
                query,
                type,
                limit,
                advancedFilters,
                object : Callback<List<GenericSearchResult>> {
                    override fun onSuccess(result: List<GenericSearchResult>) {
                        it.resume(result)
                    }

                    override fun onFailure(t: Throwable) {
                        it.resumeWithException(t)
                    }
                })
        }
    }

    /**
     * Searches similar to search and searchFiltered, but allows searching against a time range
     *
     * from The minimum epoch time that can be searched against (Leave null to search all upcoming events)
     *
     * to The maximum epoch time that can be searched against (Leave null to search all future events, even if this is a backwards search)
     */
    fun searchByRange(
        query: String,
        from: Long? = null,
        to: Long? = null,
        type: SportType? = null,
        callback: Callback<List<GenericSearchResult>>
    ): CallbackHandler {
        // from and to are Longs passed through as given. No check is made that from is less than
        // or equal to to.
        return MDPSearchRequests(sdk).matchDay(
            query,
            from,
            to,
            langCode,
            if (type != null) FishnetSportId.getIdForType(type) else 0,
            null,
            getClientFilters(),
            callback
        )
    }

    /**
     * Searches similar to search and searchFiltered, but allows searching against a time range
     *
     * from The minimum epoch time that can be searched against (Leave null to search all upcoming events)
     *
     * to The maximum epoch time that can be searched against (Leave null to search all future events, even if this is a backwards search)
     */
    fun searchByRangeWithHandlers(
        query: String,
        from: Long? = null,
        to: Long? = null,
        type: SportType? = null,
        onSuccess: (List<GenericSearchResult>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler {
        // This is the lambda form of searchByRange. The returned handle is the one from the
        // underlying request.
        return searchByRange(
            query,
            from,
            to,
            type,
            CallbackUtils.wrapInCallback(onSuccess, onFailure)
        )
    }

    /**
     * This will make a network call using the given query (and optional filter) and return the results
     *
     * @throws Throwable When an error is encountered
     */
    suspend fun searchByRangeSuspend(
        query: String,
        from: Long? = null,
        to: Long? = null,
        type: SportType? = null
    ): List<GenericSearchResult> {
        // Same bridge as searchSuspend. The range request goes through matchDay, so a null from or
        // to reaches the request unchanged.
        return suspendCoroutine {
            searchByRange(query, from, to, type, object : Callback<List<GenericSearchResult>> {
                override fun onSuccess(result: List<GenericSearchResult>) {
                    it.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    it.resumeWithException(t)
                }
            })
        }
    }

    /**
     * Searches similar to search, searchFiltered, and searchByRange but combines the two into a single call
     */
    fun searchByRangeFiltered(
        query: String,
        from: Long? = null,
        to: Long? = null,
        type: SportType? = null,
        advancedFilters: AdvancedFilters? = null,
        callback: Callback<List<GenericSearchResult>>
    ): CallbackHandler {
        // This matches searchByRange, except that advancedFilters is passed where searchByRange
        // always passes null.
        return MDPSearchRequests(sdk).matchDay(
            query,
            from,
            to,
            langCode,
            if (type != null) FishnetSportId.getIdForType(type) else 0,
            advancedFilters,
            getClientFilters(),
            callback
        )
    }

    /**
     * Searches similar to search, searchFiltered, and searchByRange but combines the two into a single call
     */
    fun searchByRangeFilteredWithHandlers(
        query: String,
        from: Long? = null,
        to: Long? = null,
        type: SportType? = null,
        advancedFilters: AdvancedFilters? = null,
        onSuccess: (List<GenericSearchResult>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler {
        // This is the lambda form of searchByRangeFiltered. The returned handle is the one from
        // the underlying request.
        return searchByRangeFiltered(
            query,
            from,
            to,
            type,
            advancedFilters,
            CallbackUtils.wrapInCallback(onSuccess, onFailure)
        )
    }

    /**
     * This will make a network call using the given query (and optional filter) and return the results
     *
     * @throws Throwable When an error is encountered
     */
    suspend fun searchByRangeFilteredSuspend(
        query: String,
        from: Long? = null,
        to: Long? = null,
        type: SportType? = null,
        advancedFilters: AdvancedFilters? = null
    ): List<GenericSearchResult> {
        // Same bridge as searchSuspend, over the combined range and filter request.
        return suspendCoroutine {
            searchByRangeFiltered(
                query,
                from,
                to,
                type,
                advancedFilters,
                object : Callback<List<GenericSearchResult>> {
                    override fun onSuccess(result: List<GenericSearchResult>) {
                        it.resume(result)
                    }

                    override fun onFailure(t: Throwable) {
                        it.resumeWithException(t)
                    }
                })
        }
    }

    /**
     * Runs a filtered search for the given query and returns the results asynchronously
     *
     * paging can be used to  filter and sort resulting data
     */
    fun searchPaged(
        query: String,
        type: SportType? = null,
        paging: PagingInfo = PagingInfo(),
        callback: Callback<List<GenericSearchResult>>
    ): CallbackHandler {
        // paging replaces the limit used by the suggest variants, so no result count default of 10
        // applies here.
        return MDPSearchRequests(sdk).search(
            query,
            paging,
            langCode,
            if (type != null) FishnetSportId.getIdForType(type) else 0,
            null,
            getClientFilters(),
            callback
        )
    }

    /**
     * Runs a filtered search for the given query and returns the results asynchronously
     *
     * paging can be used to  filter and sort resulting data
     */
    fun searchPagedWithHandlers(
        query: String,
        type: SportType? = null,
        paging: PagingInfo = PagingInfo(),
        onSuccess: (List<GenericSearchResult>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler {
        // This is the lambda form of searchPaged. The returned handle is the one from the
        // underlying request.
        return searchPaged(query, type, paging, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * This will make a network call using the given query (and optional filter) and return the results
     *
     * @throws Throwable When an error is encountered
     */
    suspend fun searchPagedSuspend(
        query: String,
        type: SportType? = null,
        paging: PagingInfo = PagingInfo()
    ): List<GenericSearchResult> {
        // Same bridge as searchSuspend. Paging is passed through unchanged, and it defaults to a
        // fresh PagingInfo() on every call.
        return suspendCoroutine {
            searchPaged(query, type, paging, object : Callback<List<GenericSearchResult>> {
                override fun onSuccess(result: List<GenericSearchResult>) {
                    it.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    it.resumeWithException(t)
                }
            })
        }
    }

    /**
     * Runs a filtered search for the given query and returns the results asynchronously
     *
     * advancedFilters can be used to limit the search based upon certain sport properties (such as Teams, time range, etc.).
     * Or through the use of custom metadata filters
     *
     * paging can be used to  filter and sort resulting data
     */
    fun searchPagedFiltered(
        query: String,
        type: SportType? = null,
        paging: PagingInfo = PagingInfo(),
        advancedFilters: AdvancedFilters? = null,
        callback: Callback<List<GenericSearchResult>>
    ): CallbackHandler {
        // This matches searchPaged, except that advancedFilters is passed where searchPaged always
        // passes null.
        return MDPSearchRequests(sdk).search(
            query,
            paging,
            langCode,
            if (type != null) FishnetSportId.getIdForType(type) else 0,
            advancedFilters,
            getClientFilters(),
            callback
        )
    }

    /**
     * Runs a filtered search for the given query and returns the results asynchronously
     *
     * advancedFilters can be used to limit the search based upon certain sport properties (such as Teams, time range, etc.).
     * Or through the use of custom metadata filters
     *
     * paging can be used to  filter and sort resulting data
     */
    fun searchPagedFilteredWithHandlers(
        query: String,
        type: SportType? = null,
        paging: PagingInfo = PagingInfo(),
        advancedFilters: AdvancedFilters? = null,
        onSuccess: (List<GenericSearchResult>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler {
        // This is the lambda form of searchPagedFiltered. The returned handle is the one from the
        // underlying request.
        return searchPagedFiltered(
            query,
            type,
            paging,
            advancedFilters,
            CallbackUtils.wrapInCallback(onSuccess, onFailure)
        )
    }

    /**
     * This will make a network call using the given query (and optional filter) and return the results
     *
     * @throws Throwable When an error is encountered
     */
    suspend fun searchPagedFilteredSuspend(
        query: String,
        type: SportType? = null,
        paging: PagingInfo = PagingInfo(),
        advancedFilters: AdvancedFilters? = null
    ): List<GenericSearchResult> {
        // Same bridge as searchSuspend, over the paged and filtered request.
        return suspendCoroutine {
            searchPagedFiltered(
                query,
                type,
                paging,
                advancedFilters,
                object : Callback<List<GenericSearchResult>> {
                    override fun onSuccess(result: List<GenericSearchResult>) {
                        it.resume(result)
                    }

                    override fun onFailure(t: Throwable) {
                        it.resumeWithException(t)
                    }
                })
        }
    }

}
