/*
 * Concatenates competition name, delimiter, season name and number, in that order, into a new
 * StringBuilder that the caller can keep extending.
 */
package ag.obraria.android.livescore.mvvm.models.competition;

public final class CompetitionTextBuilder {
    public static StringBuilder buildName(String competitionName, String delimiter, String seasonName, long number) {
        return new StringBuilder(competitionName)
            .append(delimiter)
            .append(seasonName)
            .append(number);
    }
}
