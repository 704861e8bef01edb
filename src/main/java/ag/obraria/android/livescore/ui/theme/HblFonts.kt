/*
 * Declares three font families, each built from one bundled font resource registered under several
 * weights.
 */
package ag.obraria.android.livescore.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import obraria.android.R

object HblFonts {
/**
 * All five weights point to the same file, so Light and Bold text render the same glyphs. Weights
 * not listed are resolved by Compose's weight matching against these five entries.
 */
val thunderBoldLC = FontFamily(
    Font(R.font.thunder_bold_lc, FontWeight.Light),
    Font(R.font.thunder_bold_lc, FontWeight.Normal),
    Font(R.font.thunder_bold_lc, FontWeight.Medium),
    Font(R.font.thunder_bold_lc, FontWeight.SemiBold),
    Font(R.font.thunder_bold_lc, FontWeight.Bold)
)

/**
 * One extra-bold file serves every listed weight, so the weight in a text style does not change
 * how this family looks.
 */
val sofiaSansExtraBold = FontFamily(
    Font(R.font.sofia_sans_extra_bold, FontWeight.Light),
    Font(R.font.sofia_sans_extra_bold, FontWeight.Normal),
    Font(R.font.sofia_sans_extra_bold, FontWeight.Bold),
    Font(R.font.sofia_sans_extra_bold, FontWeight.Medium),
    Font(R.font.sofia_sans_extra_bold, FontWeight.SemiBold)
)

/**
 * The regular file is declared for all five weights, Bold included, so each entry counts as an
 * exact match for its weight.
 */
val sofiaSansRegular = FontFamily(
    Font(R.font.sofia_sans_regular, FontWeight.Light),
    Font(R.font.sofia_sans_regular, FontWeight.Normal),
    Font(R.font.sofia_sans_regular, FontWeight.Bold),
    Font(R.font.sofia_sans_regular, FontWeight.Medium),
    Font(R.font.sofia_sans_regular, FontWeight.SemiBold)
)
}
