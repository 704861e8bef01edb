/*
 * Contract whose invoke yields one MatchDetailsSection or null, which callers must handle.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper;

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection;

import org.jetbrains.annotations.Nullable;

public interface SectionMapper {
    @Nullable
    MatchDetailsSection invoke();
}
