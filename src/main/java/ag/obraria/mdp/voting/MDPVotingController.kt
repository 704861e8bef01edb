/*
 * Exposes the voting requests of MDPVotingRequests in three calling styles: a cold Flow, a
 * Callback that returns a CallbackHandler, and a pair of success and failure lambdas. Control runs
 * from the lambda overload, which packs its lambdas into a Callback with
 * CallbackUtils.wrapInCallback, to the Callback overload, which collects the Flow overload inside
 * wrapInCallbackHandler. The only shared state is sdk, and each Flow method builds a fresh
 * MDPVotingRequests around it, so calls keep nothing between them. Vote counts, vote lists,
 * adding, adding with a full count list, and deleting all follow this same chain.
 */
package ag.obraria.mdp.voting

import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.loadable.CallbackUtils.wrapInCallbackHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

// Inside wrapInCallbackHandler, onSuccess/onFailure go to the cancellable wrapper, not to the raw callback.
class MDPVotingController(val sdk: SRSDK) {

    /**
     * The Flow is cold, so no request is made until collect runs inside the wrapInCallbackHandler
     * block, and a null searchParameters is passed on unchanged as the filter.
     */
    fun getVoteCount(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        callback: Callback<List<VoteCountInfo>>,
        searchParameters: VoteSearchParameters? = null
    ): CallbackHandler =
        callback.wrapInCallbackHandler {
            getVoteCountFlow(
                tag = tag,
                id = id,
                type = type,
                searchParameters = searchParameters
            ).catch {
                // catch sits upstream of collect, so it only sees errors from the request Flow; an
                // exception thrown by onSuccess inside collect is not routed to onFailure by this
                // operator.
                onFailure(it)
            }.collect {
                // onSuccess runs once per emitted list, so a Flow that emits twice reports twice.
                onSuccess(it)
            }
        }

    @JvmName("getVoteCount")
    fun getVoteCountWithHandlers(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        onSuccess: (List<VoteCountInfo>) -> Unit,
        onFailure: (Throwable) -> Unit,
        searchParameters: VoteSearchParameters? = null
    ): CallbackHandler =
        getVoteCount(
            tag = tag,
            id = id,
            type = type,
            callback = CallbackUtils.wrapInCallback(
                onSuccess,
                onFailure
            ),
            searchParameters = searchParameters
        )

    /**
     * Sends the same request as getGlobalVoteCountFlow except that global is false, and the filter
     * may be null.
     */
    fun getVoteCountFlow(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        searchParameters: VoteSearchParameters? = null
    ): Flow<List<VoteCountInfo>> =
        MDPVotingRequests(sdk).getVoteCount(
            tag = tag,
            id = id,
            type = type,
            global = false,
            filter = searchParameters
        )

    /**
     * Identical to getVoteCount except that it collects getGlobalVoteCountFlow, so the request
     * goes out with global set to true.
     */
    fun getGlobalVoteCount(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        callback: Callback<List<VoteCountInfo>>,
        searchParameters: VoteSearchParameters? = null
    ): CallbackHandler =
        callback.wrapInCallbackHandler {
            getGlobalVoteCountFlow(
                tag = tag,
                id = id,
                type = type,
                searchParameters = searchParameters
            ).catch {
                // The same upstream-only rule holds as in getVoteCount: failures of the global
                // request land here, but errors thrown by onSuccess do not.
                onFailure(it)
            }.collect {
                onSuccess(it)
            }
        }

    /**
     * Argument order matters in wrapInCallback: onSuccess comes first, then onFailure, matching
     * the order of the lambda parameters.
     */
    @JvmName("getGlobalVoteCount")
    fun getGlobalVoteCountWithHandlers(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        onSuccess: (List<VoteCountInfo>) -> Unit,
        onFailure: (Throwable) -> Unit,
        searchParameters: VoteSearchParameters? = null
    ): CallbackHandler =
        getGlobalVoteCount(
            tag = tag,
            id = id,
            type = type,
            callback = CallbackUtils.wrapInCallback(
                onSuccess,
                onFailure
            ),
            searchParameters = searchParameters
        )

    /**
     * Only the global flag separates this method from getVoteCountFlow.
     */
    fun getGlobalVoteCountFlow(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        searchParameters: VoteSearchParameters? = null
    ): Flow<List<VoteCountInfo>> =
        MDPVotingRequests(sdk).getVoteCount(
            tag = tag,
            id = id,
            type = type,
            global = true,
            filter = searchParameters
        )

    /**
     * Returns individual VoteInfo records rather than counts, and getVotesFlow always sends global
     * as false.
     */
    fun getVotes(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        callback: Callback<List<VoteInfo>>,
        searchParameters: VoteSearchParameters? = null
    ): CallbackHandler =
        callback.wrapInCallbackHandler {
            getVotesFlow(
                tag = tag,
                id = id,
                type = type,
                searchParameters = searchParameters
            ).catch {
                onFailure(it)
            }.collect {
                onSuccess(it)
            }
        }

    @JvmName("getVotes")
    fun getVotesWithHandlers(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        onSuccess: (List<VoteInfo>) -> Unit,
        onFailure: (Throwable) -> Unit,
        searchParameters: VoteSearchParameters? = null
    ): CallbackHandler =
        getVotes(
            tag = tag,
            id = id,
            type = type,
            callback = CallbackUtils.wrapInCallback(
                onSuccess,
                onFailure
            ),
            searchParameters = searchParameters
        )

    /**
     * Calls getVote (singular) on the requests object, which still emits a List<VoteInfo>.
     */
    fun getVotesFlow(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        searchParameters: VoteSearchParameters? = null
    ): Flow<List<VoteInfo>> =
        MDPVotingRequests(sdk).getVote(
            tag = tag,
            id = id,
            type = type,
            global = false,
            filter = searchParameters
        )

    /**
     * Posts the vote and reports a single VoteCountInfo, unlike addVoteGetAll, which reports a
     * list.
     */
    fun addVote(
        vote: Vote,
        tag: VotingScope,
        id: Long,
        type: VoteType,
        callback: Callback<VoteCountInfo>
    ): CallbackHandler =
        callback.wrapInCallbackHandler {
            addVoteFlow(
                vote = vote,
                tag = tag,
                id = id,
                type = type
            ).catch {
                onFailure(it)
            }.collect {
                onSuccess(it)
            }
        }

    /**
     * Takes no searchParameters, so unlike the read methods every argument is required from both
     * Kotlin and Java.
     */
    @JvmName("addVote")
    fun addVoteWithHandlers(
        vote: Vote,
        tag: VotingScope,
        id: Long,
        type: VoteType,
        onSuccess: (VoteCountInfo) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler =
        addVote(
            vote = vote,
            tag = tag,
            id = id,
            type = type,
            callback = CallbackUtils.wrapInCallback(
                onSuccess,
                onFailure
            )
        )

    /**
     * Maps to postVote, and with no filter parameter the post depends only on vote, tag, id and
     * type.
     */
    fun addVoteFlow(
        vote: Vote,
        tag: VotingScope,
        id: Long,
        type: VoteType
    ): Flow<VoteCountInfo> =
        MDPVotingRequests(sdk).postVote(
            vote = vote,
            tag = tag,
            id = id,
            type = type
        )

    /**
     * Makes the same post as addVote, but the callback receives the whole List<VoteCountInfo>
     * produced by postVoteGetAll.
     */
    fun addVoteGetAll(
        vote: Vote,
        tag: VotingScope,
        id: Long,
        type: VoteType,
        callback: Callback<List<VoteCountInfo>>
    ): CallbackHandler =
        callback.wrapInCallbackHandler {
            addVoteGetAllFlow(
                vote = vote,
                tag = tag,
                id = id,
                type = type
            ).catch {
                onFailure(it)
            }.collect {
                onSuccess(it)
            }
        }

    @JvmName("addVoteGetAll")
    fun addVoteGetAllWithHandlers(
        vote: Vote,
        tag: VotingScope,
        id: Long,
        type: VoteType,
        onSuccess: (List<VoteCountInfo>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler =
        addVoteGetAll(
            vote = vote,
            tag = tag,
            id = id,
            type = type,
            callback = CallbackUtils.wrapInCallback(
                onSuccess,
                onFailure
            )
        )

    /**
     * postVoteGetAll takes the same four inputs as postVote, and only the result type differs.
     */
    fun addVoteGetAllFlow(
        vote: Vote,
        tag: VotingScope,
        id: Long,
        type: VoteType
    ): Flow<List<VoteCountInfo>> =
        MDPVotingRequests(sdk).postVoteGetAll(
            vote = vote,
            tag = tag,
            id = id,
            type = type
        )

    /**
     * Reports the Boolean emitted by deleteVoteFlow, and no Vote is passed, only tag, id and type.
     */
    fun deleteVote(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        callback: Callback<Boolean>
    ): CallbackHandler =
        callback.wrapInCallbackHandler {
            deleteVoteFlow(
                tag = tag,
                id = id,
                type = type
            ).catch {
                // A failed delete arrives here as a Throwable, separate from a false value, which
                // would still go through onSuccess.
                onFailure(it)
            }.collect {
                onSuccess(it)
            }
        }

    /**
     * Mirrors the other lambda overloads: the two lambdas become a Callback<Boolean> before the
     * call is passed on.
     */
    @JvmName("deleteVote")
    fun deleteVoteWithHandlers(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler =
        deleteVote(
            tag = tag,
            id = id,
            type = type,
            callback = CallbackUtils.wrapInCallback(
                onSuccess,
                onFailure
            )
        )

    /**
     * Each call builds a new MDPVotingRequests around sdk, as every Flow method here does, so
     * nothing is cached between deletes.
     */
    fun deleteVoteFlow(
        tag: VotingScope,
        id: Long,
        type: VoteType
    ): Flow<Boolean> =
        MDPVotingRequests(sdk).deleteVote(
            tag = tag,
            id = id,
            type = type
        )
}
