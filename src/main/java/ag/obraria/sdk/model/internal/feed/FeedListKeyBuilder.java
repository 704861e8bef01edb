/*
 * Joins prefix and the four parts with no separators. leagueStr is a List, so its toString form is
 * appended: for example, prefix k, list [1, 2] and parts a, b, c give k[1, 2]abc.
 */
package ag.obraria.sdk.model.internal.feed;

import java.util.List;

public final class FeedListKeyBuilder {
    public static String buildListKey(String prefix, List leagueStr, String numberStr, String starttimeStr, String tournamentStr) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(leagueStr);
        sb.append(numberStr);
        sb.append(starttimeStr);
        sb.append(tournamentStr);
        return sb.toString();
    }
}
