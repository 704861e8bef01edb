/*
 * Exposes the service's voting endpoints as cold Flows, so no request is sent until a collector
 * starts. Each method builds its URL with MDPRouter, calls sdk.api, decodes the JSON reply with
 * Serializer.json, logs success, and emits a single value. On failure it logs an error tagged with
 * one of the marker classes and rethrows, so the collector still receives the exception. The two
 * GET methods share buildFilterParams to turn an optional filter into query parameters.
 */
package ag.obraria.mdp.voting

import ag.obraria.mdp.MDPRouter
import obraria.sdk.SRSDK
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.empty
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.successLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class MDPVotingRequests(val sdk: SRSDK) {

    /**
     *  Create new vote
     */
    fun postVote(vote: Vote, tag: VotingScope, id: Long, type: VoteType): Flow<VoteCountInfo> {
        return flow {
            // The body is a JSON object of two strings, and a null extra is sent as an empty
            // string. For example, valueId 5 with no extra becomes {"valueId":"5","extra":""}.
            val body = Serializer.json.encodeToString(
                kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer()),
                mapOf("valueId" to vote.valueId.toString(), "extra" to (vote.extra ?: ""))
            )
            // The path is the vote segment followed by the scope, id and type segments.
            val response = sdk.api.authorizedJsonPost(SRSDK.MDP_BASE_URL, MDPRouter(sdk)
                .addVotePath().addVotingPath(tag, id, type).path, body)
            val result = Serializer.json.decodeFromString(VoteCountInfo.serializer(), response ?: String.empty())
            successLog("POST vote: success $result")
            emit(result)
        }.catch { throwable ->
            errorLog("POST vote: ${PostVoteLogTag().toString()}: $throwable")
            // The catch operator only sees exceptions from this flow's upstream, not ones thrown
            // by the collector. Rethrowing keeps the failure visible to the caller.
            throw throwable
        }
    }


    /**
     * Create new vote and return updated list of all votes
     */
    fun postVoteGetAll(vote: Vote, tag: VotingScope, id: Long, type: VoteType): Flow<List<VoteCountInfo>> {
        return flow {
            val body = Serializer.json.encodeToString(
                kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer()),
                mapOf("valueId" to vote.valueId.toString(), "extra" to (vote.extra ?: ""))
            )
            // Both `!!` throw if the config or security state has not been loaded yet. That throw
            // happens inside the flow, so the catch below logs and rethrows it.
            val headers = mapOf(
                "x-appid" to sdk.mdpApi.mdpConfig.value!!.appId,
                "x-deviceid" to sdk.mdpApi.mdpSecurity.value!!.parameterMapping["uniqueDeviceId"].toString()
            )
            // This call uses the webvote segment and appends the global-count segment, so the
            // reply is the full list of counts rather than a single one.
            val response = sdk.api.authorizedJsonPost(SRSDK.MDP_BASE_URL, MDPRouter(sdk)
                .addWebvotePath().addVotingPath(tag, id, type).addGlobalCountPath().path, body, headers)
            val result = Serializer.json.decodeFromString(ListSerializer(VoteCountInfo.serializer()), response.orEmpty())
            successLog("POST vote: success $result")
            emit(result)
        }.catch { throwable ->
            errorLog("POST vote: ${PostVoteGetAllLogTag().toString()}: $throwable")
            throw throwable
        }
    }

    /**
     *  Delete vote
     */
    fun deleteVote(tag: VotingScope, id: Long, type: VoteType): Flow<Boolean> {
        return flow {
            // The response body is ignored. The flow emits true only when the delete call returns
            // without throwing, and it never emits false.
            sdk.api.authorizedJsonDelete(SRSDK.MDP_BASE_URL, MDPRouter(sdk)
                .addVotePath().addVotingPath(tag, id, type).path)
            emit(true)
        }.catch { throwable ->
            errorLog("DELETE vote: ${DeleteVoteLogTag().toString()}: $throwable")
            throw throwable
        }
    }

    /**
     * Get votes
     * @param filter optional query parameters
     */
    fun getVote(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        global: Boolean,
        filter: VoteSearchParameters?
    ): Flow<List<VoteInfo>> = flow {
        // Because this try block wraps emit, an exception thrown by the downstream collector is
        // also caught, logged as a GET failure, and rethrown.
        try {
            // Order matters here: vote segment, then the global segment chosen by the global flag,
            // then scope/id/type, then the query parameters. A null response is replaced before
            // decoding.
            val raw = sdk.api.authorizedGet(SRSDK.MDP_BASE_URL, MDPRouter(sdk)
                .addVotePath().addGlobalPath(global).addVotingPath(tag, id, type)
                .addQueryParams(buildFilterParams(filter)).path) ?: String.empty()
            val votes = Serializer.json.decodeFromString(ListSerializer(VoteInfo.serializer()), raw)
            successLog("GET votes: success $votes")
            emit(votes)
        } catch (throwable: Throwable) {
            errorLog("GET votes: ${GetVoteLogTag().toString()}: $throwable")
            throw throwable
        }
    }

    /**
     * Get vote counts
     * @param filter optional query parameters
     */
    fun getVoteCount(
        tag: VotingScope,
        id: Long,
        type: VoteType,
        global: Boolean,
        filter: VoteSearchParameters?
    ): Flow<List<VoteCountInfo>> = flow {
        try {
            // This is the same build as getVote, except that addCountPath(global) takes the place
            // of addGlobalPath.
            val raw = sdk.api.authorizedGet(SRSDK.MDP_BASE_URL, MDPRouter(sdk)
                .addVotePath().addCountPath(global).addVotingPath(tag, id, type)
                .addQueryParams(buildFilterParams(filter)).path) ?: String.empty()
            val counts = Serializer.json.decodeFromString(ListSerializer(VoteCountInfo.serializer()), raw)
            successLog("GET vote count: success $counts")
            emit(counts)
        } catch (throwable: Throwable) {
            errorLog("GET vote count: ${GetVoteCountLogTag().toString()}: $throwable")
            throw throwable
        }
    }

    /**
     * Every non-null filter field becomes a string query parameter. A null filter, or one whose
     * fields are all null, gives an empty map. For example, valueId 3 and timeTo 100 become
     * {"valueId":"3","timeTo":"100"}.
     */
    fun buildFilterParams(filter: VoteSearchParameters?): Map<String, String> {
        val params = mutableMapOf<String, String>()
        filter?.valueId?.let { params["valueId"] = it.toString() }
        filter?.extra?.let { params["extra"] = it }
        filter?.timeFrom?.let { params["timeFrom"] = it.toString() }
        filter?.timeTo?.let { params["timeTo"] = it.toString() }
        return params
    }
}
