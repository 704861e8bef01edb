/*
 * Picks the activity's theme from the active competition held in the navigation view model, then
 * lets normal creation go on. Dependencies are injected during construction. The theme is set in
 * onCreate before the superclass call, so everything inflated afterwards uses it.
 */
package ag.obraria.android.livescore.ui.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyHandballCompetitionId
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.tracking.FirebaseTrackingProvider

/**
 * Activity which applies a different theme according to the currently active competition.
 */
abstract class CompetitionThemeActivity : AppCompatActivity() {

    @Inject
    lateinit var trackingProvider: FirebaseTrackingProvider

    private lateinit var navigationViewModel: NavigationViewModel

    /**
     * Injection runs in the constructor, so trackingProvider is set before any lifecycle method.
     */
    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        navigationViewModel = ViewModelProvider(this).get(NavigationViewModel::class.java)
        val activeTournament = navigationViewModel.activeTournament.value
        setTheme(resolveTheme(activeTournament))

        // Must come after setTheme so the theme is in place before the superclass does its
        // creation work.
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun resolveTheme(competition: Competition): Int {
            // Matches synergyId against four known ids in order. Any other id, such as an unlisted
            // competition, falls back to themeDefault.
            return when (competition.synergyId) {
                SynergyHandballCompetitionId.INSTANCE.getPokal() -> R.style.themePokal
                SynergyHandballCompetitionId.INSTANCE.getSupercup() -> R.style.themeSupercup
                SynergyHandballCompetitionId.INSTANCE.getHBL2() -> R.style.themeHbl2
                SynergyHandballCompetitionId.INSTANCE.getHBL() -> R.style.themeHbl
                else -> R.style.themeDefault
            }
        }
    }
}
