/*
 * Shows two rows of recent results, one row per team, with one child view per MatchResultType in
 * list order.
 */
package ag.obraria.android.livescore.ui.matchdetails.h2h.views

import ag.obraria.android.databinding.b
import ag.obraria.android.livescore.mvvm.models.MatchResultType
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

class LastMatchesResultView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with attach set to true, so the layout's root becomes a child of this FrameLayout.
     */
    private val binding = b.d(LayoutInflater.from(context), this, true)

    /**
     * Both containers are emptied first, so a repeat call replaces the rows instead of appending;
     * an empty list leaves its row empty.
     */
    fun setResults(team1Results: List<MatchResultType>, team2Results: List<MatchResultType>) {
        binding.c.removeAllViews()
        binding.d.removeAllViews()

        team1Results.forEach {
            d(context).apply {
                setMatchData(it)
            }.also { matchResult ->
                binding.c.orientation = LinearLayout.HORIZONTAL
                binding.c.addView(matchResult)
            }
        }

        team2Results.forEach {
            d(context).apply {
                setMatchData(it)
            }.also { matchResult ->
                binding.d.orientation = LinearLayout.HORIZONTAL
                binding.d.addView(matchResult)
            }
        }
    }
}
