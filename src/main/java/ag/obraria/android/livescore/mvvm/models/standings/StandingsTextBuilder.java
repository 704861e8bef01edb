/*
 * Starts a StringBuilder with headerText and appends the long as decimal digits, then sectionName
 * and competitionText, so "A", 4, "B", "C" gives "A4BC".
 */
package ag.obraria.android.livescore.mvvm.models.standings;

public final class StandingsTextBuilder {
    public static StringBuilder buildText(String headerText, long expandedHeaderSpace, String sectionName, String competitionText) {
        return new StringBuilder(headerText)
                .append(expandedHeaderSpace)
                .append(sectionName)
                .append(competitionText);
    }
}
