/*
 * Appends matchId, timestamp and title, in that order, to the caller's builder in place.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails;

public final class StringBuilderAppender {
    public static void appendAll(StringBuilder sb, String matchId, long timestamp, String title){
        sb.append(matchId);
        sb.append(timestamp);
        sb.append(title);
    }

}
