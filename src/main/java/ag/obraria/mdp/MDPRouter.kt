/*
 * Builds a request path by fluent chaining: each add method appends to the privately settable path
 * and returns the same router. Text lands in call order, so chain segments as the final path
 * should read and put query parts last. Most methods pass the current path and a fixed piece to
 * StringConcatenator.concatTwo or TextJoiner.joinThree, while two append with +=.
 */
package ag.obraria.mdp

import ag.obraria.android.livescore.mvvm.repositories.core.StringConcatenator
import ag.obraria.android.livescore.mvvm.repositories.TextJoiner
import ag.obraria.mdp.favourites.FavouriteType
import ag.obraria.mdp.voting.VoteType
import ag.obraria.mdp.voting.VotingScope
import obraria.sdk.SRSDK
import ag.obraria.sdk.utils.empty

class MDPRouter(val sdk: SRSDK) {
    /**
     * Starts empty for each instance and only grows, because nothing clears it, so build each new
     * request path with a fresh router.
     */
    var path = String.empty()
        private set

    fun addLanguagePath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "device/language")
        return this
    }

    fun addChannelPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "subscriptions/channel")
        return this
    }

    fun addFavouriteTagPath(tag: FavouriteType, id: Long): MDPRouter {
        // Appends with += and no separator, using the tag's apiName, e.g. apiName "team" with id 7
        // appends "favourites/tag/team/7".
        path += "favourites/tag/${tag.apiName}/$id"
        return this
    }

    fun addFavouritesPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "favourites")
        return this
    }

    fun addCountPath(globalCount: Boolean): MDPRouter {
        var suffix = if (globalCount) "/globalCount" else null
        // The Elvis fallback picks the suffix: true gives "/globalCount", while false leaves null
        // and becomes "/count".
        suffix = suffix ?: "/count"
        path = StringConcatenator.concatTwo(path, suffix)
        return this
    }

    fun addLoginPath(refreshToken: Boolean): MDPRouter {
        // With refreshToken true the login segment is followed by "?refresh_token=true", so any
        // later path segment would land after that query.
        val suffix = if (refreshToken) "?refresh_token=true" else ""
        path = TextJoiner.joinThree(path, "device/login", suffix)
        return this
    }

    fun addMatchDayPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "query/matchDay")
        return this
    }

    fun addAdvancedSearchPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "search/advanced")
        return this
    }

    fun addPushTokenPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "device/push_notification_token")
        return this
    }

    fun addSettingsPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "device/settings")
        return this
    }

    fun addSubscriptionsPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "subscriptions")
        return this
    }

    fun addAutocompletePath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "autocomplete/advanced")
        return this
    }

    fun addWebvotePath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "webvote")
        return this
    }

    fun addVotePath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "vote")
        return this
    }

    fun addBulkPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "/bulk")
        return this
    }

    fun addGeneralPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "/general")
        return this
    }

    fun addGlobalCountPath(): MDPRouter {
        path = StringConcatenator.concatTwo(path, "?globalCount=true")
        return this
    }

    fun addGlobalPath(global: Boolean): MDPRouter {
        var suffix = if (global) "/global" else null
        // false resolves to an empty suffix, so only "/global" can ever be added here.
        suffix = suffix ?: ""
        path = StringConcatenator.concatTwo(path, suffix)
        return this
    }

    fun addIdPath(id: String): MDPRouter {
        path = TextJoiner.joinThree(path, "/", id)
        return this
    }

    fun addQueryParams(map: Map<String, String>?): MDPRouter {
        // A null or empty map returns early, so no bare "?" is added.
        if (map.isNullOrEmpty()) return this
        // Pairs are inserted as they are, with no escaping, e.g. {a=1, b=2} gives "a=1&b=2" in the
        // map's iteration order.
        val keysValuesString = map.map { entry -> "${entry.key}=${entry.value}" }.joinToString("&")
        path = TextJoiner.joinThree(path, "?", keysValuesString)
        return this
    }

    fun addVotingPath(tag: VotingScope, id: Long, type: VoteType): MDPRouter {
        // Interpolates tag and type through their toString(), not an apiName, and starts with a
        // slash, e.g. "/<tag>/5/<type>".
        path += "/$tag/$id/$type"
        return this
    }
}
