package ag.obraria.android.livescore.ui.statistics

import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblTheme
import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import obraria.mobile.sdk.synergysports.model.common.StatisticType.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The statistics grid, which does not scroll, is as high as its rows: each statistic must fit the row it is given. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the fonts' own text metrics, as on a device
@Config(application = Application::class, qualifiers = "w360dp-h1000dp-hdpi")
class MatchStatisticsItemsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun allFourteenStatisticsOfAMatchShow() {
        // The live match's 14: the two accuracies with their shots and sub bars, then the counts.
        val labels = listOf("Shooting accuracy", "Goalkeeper save rate", "Fast-break goals", "Two-minute suspensions",
            "Seven-metre goals", "Field goals", "Wing goals", "Pivot goals", "Nine-metre goals", "Steals",
            "Technical faults", "Yellow cards", "Red cards", "Blue cards")
        val types = listOf(SHOOTING_ACCURACY, GOAL_KEEPER_SAVE_ACCURACY, FAST_BREAK_GOALS_SCORED, TWO_MINUTE_SUSPENSIONS,
            SEVEN_METRE_GOALS_SCORED, FIELD_GOALS_SCORED, WING_GOALS_SCORED, PIVOT_GOALS_SCORED, NINE_METRE_GOALS_SCORED,
            STEALS, TECHNICAL_FAULTS, YELLOW_CARDS, RED_CARDS, BLUE_CARDS)
        val list = types.mapIndexed { i, type ->
            if (i < 2) MatchTeamsStatistic(type, "6$i %", "19 / 3$i", "5$i %", "18 / 3$i", 0.5f, 0.6f, 0.5f)
            else MatchTeamsStatistic(type, "$i", awayValue = "${i + 20}", progressPercent = 0.4f)
        }
        compose.setContent { HblTheme(HBL) { MatchStatisticsItems(list = list) } }

        labels.forEachIndexed { i, label ->
            compose.onNodeWithText(label).assertIsDisplayed()
            compose.onNodeWithText(list[i].awayValue).assertIsDisplayed()
        }
    }

    private fun textColor(text: String): Color {
        val layout = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action?.invoke(layout)
        return layout.single().layoutInput.style.color
    }

    @Test
    fun awayValuesShowInTheAwaySidesColours() {
        // Like the home side: the main value white on its team colour, the sub value in the team colour.
        val stat = MatchTeamsStatistic(SHOOTING_ACCURACY, "61 %", "19 / 31", "52 %", "18 / 35", 0.5f, 0.6f, 0.5f)
        var awayColor = Color.Unspecified
        compose.setContent { HblTheme(HBL) { awayColor = AppTheme.colors.awayTeamColor; MatchStatisticsItems(list = listOf(stat)) } }

        assertEquals(Color.White, textColor("52 %"))
        assertEquals(awayColor, textColor("18 / 35"))
    }
}
