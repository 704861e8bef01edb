/*
 * Renders a scrollable legal screen in Compose, and turns an HTML string into a styled
 * AnnotatedString that carries its link targets. Legal lays out four lazy items: a header from
 * LegalComposableSingletons, a contact block of icon-and-label rows beside a logo, a second
 * header, and a privacy text built as HTML from string resources. That HTML goes through
 * annotatedStringResource, which parses it with HtmlCompat and maps selected Android spans onto
 * Compose SpanStyles and "URL" string annotations. Taps on the e-mail row open a send chooser
 * through homeActivity, and link taps in the privacy text go to homeActivity.openUrl.
 */
package ag.obraria.android.livescore.ui.legal

import obraria.android.R
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.NormalLabelTextAnnotatedWithClick
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.common.SportColors.colorAccent
import ag.obraria.android.livescore.ui.home.HomeActivity
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.ui.theme.HblFonts.sofiaSansExtraBold
import android.content.Intent
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * homeActivity is captured by both click handlers, so it must be the activity that hosts this
 * composition. It is used only to start the mail chooser and to open link URLs.
 */
@Composable
fun Legal(
    homeActivity: HomeActivity
) {

    // Read once per composition and used three times: in the mail intent, and twice inside the
    // privacy HTML as both the mailto target and the visible link text.
    val contactEmail = stringResource(id = R.string.legal_contact_email)
    // Spliced into the privacy HTML before each mention of the app name, four times in all.
    val owner = stringResource(id = R.string.legal_owner)
    // Read once and passed to every label on the screen, including the privacy text.
    val primaryColor = AppTheme.colors.primary
    // Used as both the href and the visible text of the link in section 1 of the privacy HTML, so
    // tapping that link hands this exact string to openUrl.
    val privacyUrl = "https://www.league.example/datenschutz"

    // Each item below is a separate lazy entry, and their order sets the on-screen order: header,
    // contact block, header, privacy text.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        item {
            // The header composable is invoked with this item's LazyItemScope as its argument.
            LegalComposableSingletons.firstSectionHeader(this)
        }
        item {
            // Two columns sit side by side, contact rows on the left and the logo on the right.
            // Top alignment places the logo level with the first contact row.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // Rows with an icon use Dimen.imagePadding as their start inset and center the
                    // icon vertically against its label.
                    Row(
                        modifier = Modifier.padding(start = Dimen.imagePadding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null contentDescription makes accessibility services treat the icon as
                        // decorative.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(R.drawable.ic_legal_company)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier.size(Dimen.dropdownHeight)
                        )

                        NormalLabelText(
                            labelText = "Beispiel Liga AG",
                            modifier = Modifier.padding(start = Dimen.medium),
                            primaryColor = primaryColor,
                            bold = true,
                        )
                    }
                    // Address lines have no icon and are inset by Dimen.imageSizeLarge instead of
                    // imagePadding, so they start at a different offset from the icon rows.
                    Row(
                        modifier = Modifier.padding(start = Dimen.imageSizeLarge),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        NormalLabelText(
                            labelText = "Musterstraße 1",
                            modifier = Modifier.padding(start = Dimen.medium),
                            primaryColor = primaryColor,
                        )
                    }
                    Row(
                        modifier = Modifier.padding(start = Dimen.imageSizeLarge),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        NormalLabelText(
                            labelText = "12345 Musterstadt",
                            modifier = Modifier.padding(start = Dimen.medium),
                            primaryColor = primaryColor,
                        )
                    }

                    // This row, the register row and the manager row add top padding to separate
                    // themselves from the row above. The second phone row and the mail row have
                    // none.
                    Row(
                        modifier = Modifier.padding(
                            start = Dimen.imagePadding,
                            top = Dimen.imagePadding
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(R.drawable.ic_legal_phone)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .height(Dimen.dropdownHeight)
                                .width(Dimen.dropdownHeight)
                        )

                        NormalLabelText(
                            labelText = "0049 (0)123 456 780",
                            modifier = Modifier.padding(start = Dimen.medium),
                            primaryColor = primaryColor,
                        )
                    }

                    // The second phone row reuses the same phone icon as the first.
                    Row(
                        modifier = Modifier.padding(start = Dimen.imagePadding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(R.drawable.ic_legal_phone)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .height(Dimen.dropdownHeight)
                                .width(Dimen.dropdownHeight)
                        )

                        NormalLabelText(
                            labelText = "0049 (0)123 456 78 99",
                            modifier = Modifier.padding(start = Dimen.medium),
                            primaryColor = primaryColor,
                        )
                    }

                    // The whole row, icon and label together, is the tap target for writing an
                    // e-mail.
                    Row(
                        modifier = Modifier
                            .padding(start = Dimen.imagePadding)
                            .clickable {

                                // ACTION_SEND with type message/rfc822 limits the chooser to
                                // activities whose intent filters accept that MIME type.
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "message/rfc822"
                                // EXTRA_EMAIL is read as a String array, so the single address is
                                // wrapped in arrayOf.
                                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contactEmail))

                                // createChooser wraps the intent so the user picks the handling
                                // app on each tap. The chooser title is an empty string.
                                homeActivity.startActivity(
                                    Intent.createChooser(
                                        intent,
                                        ""
                                    )
                                )
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(R.drawable.ic_legal_mail)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .height(Dimen.dropdownHeight)
                                .width(Dimen.dropdownHeight)
                        )

                        // Reads the same resource as contactEmail, so the label shows the address
                        // that the intent sends to.
                        NormalLabelText(
                            labelText = stringResource(id = R.string.legal_contact_email),
                            modifier = Modifier.padding(start = Dimen.medium),
                            primaryColor = primaryColor,
                        )
                    }

                    Row(
                        modifier = Modifier.padding(
                            start = Dimen.imagePadding,
                            top = Dimen.imagePadding
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(R.drawable.ic_legal_register)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .height(Dimen.dropdownHeight)
                                .width(Dimen.dropdownHeight)
                        )

                        // The label holds two lines split by \n, and maxLines = 2 is passed to
                        // match.
                        NormalLabelText(
                            labelText = "UST-ID-Nr.: DE000 000 000\nHandelsregister-Nummer: HRB 00000",
                            modifier = Modifier.padding(start = Dimen.medium),
                            primaryColor = primaryColor,
                            maxLines = 2
                        )
                    }

                    Row(
                        modifier = Modifier.padding(
                            start = Dimen.imagePadding,
                            top = Dimen.imagePadding
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(R.drawable.ic_legal_person)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .height(Dimen.dropdownHeight)
                                .width(Dimen.dropdownHeight)
                        )

                        NormalLabelText(
                            labelText = "Geschäftsführer\nMax Mustermann",
                            modifier = Modifier.padding(start = Dimen.medium),
                            primaryColor = primaryColor,
                            maxLines = 2
                        )
                    }
                }
                // The 20.dp end padding adds space after the logo.
                Column(
                    modifier = Modifier
                        .padding(end = 20.dp), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(R.drawable.legal_logo)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .height(Dimen.scaffoldSize)
                            .width(Dimen.withoutTabHeight)
                    )
                }
            }
        }
        item {
            // Invoked with the item scope, the same way as the first header.
            LegalComposableSingletons.secondSectionHeader(this)
        }

        item {
            Column(
                modifier = Modifier.padding(Dimen.medium), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Builds a single HTML string in which only owner, contactEmail and privacyUrl
                // vary. They are spliced in unchanged between fixed markup fragments.
                val privacyText = buildString {

                    append("<p><h3>Datenschutzerklärung der ")
                    append(owner)
                    append(" Beispiel Liga App</h3></p>")
                    append("<p>Die Beispiel Liga AG nimmt den Datenschutz sehr ernst. Die Erhebung und Verwendung Deiner personenbezogenen Daten erfolgt ausschließlich im Rahmen der gesetzlichen Bestimmungen des geltenden Datenschutzrechts. Mit dieser Datenschutzerklärung informiert die Beispiel Liga AG über Art, Umfang und Zweck der Erhebung und Verwendung personenbezogener Daten.</p>")


                    append("<p><b>1. Verantwortliche Stelle</b><br>Verantwortliche Stelle im Sinne des Bundesdatenschutzgesetzes (nachfolgend „BDSG“):</p>")

                    // The mailto anchor is split across several appends. The address fills both
                    // the href and the link text, so the parsed text shows the address and its
                    // URLSpan holds "mailto:" followed by the address.
                    append("<p>Beispiel Liga AG<br>Musterstraße 1<br>12345 Musterstadt<br><br>Solltest Du Anregungen oder Fragen zum Datenschutz haben, kannst Du Dich gerne per E-Mail an uns unter folgender Adresse <a href=\"mailto:")
                    append(contactEmail)
                    append("\" target=\"_top\">")
                    append(contactEmail)
                    // This href uses single quotes while the mailto anchor uses double quotes; the
                    // HTML parser accepts both.
                    append("</a> wenden.<br><br>Ausführliche Informationen zum Thema Datenschutz sowie die Kontaktdaten unseres Datenschutzbeauftragten findest Du unter <a href='")
                    append(privacyUrl)
                    append("'>")
                    append(privacyUrl)
                    append("</a></p>")

                    append("<p><b>2. Geltungsbereich</b><br>Diese Datenschutzerklärung gilt für alle Online-Angebote, Inhalte, Funktionen und Dienste innerhalb der ")
                    append(owner)
                    append(" Beispiel Liga App in den angebotenen Betriebssystemen (iOS, Android). Mit der Nutzung von Produkten der Beispiel Liga AG, insbesondere der ")
                    append(owner)
                    append(" Beispiel Liga App, stimmst Du der Geltung dieser Bestimmungen zu.</p>")

                    append("<p><b>3. Welche Daten werden nicht erfasst?</b><br>In der App werden keine personenbezogenen Daten erfasst. Es werden keine personenbezogenen Daten an die Server der Beispiel Liga AG übertragen.</p>")

                    append("<p><b>4. Welche Daten werden übertragen?</b><br>Die ")
                    append(owner)
                    append(" Beispiel Liga App aktualisiert Spielergebnisse, Spielpläne, Tabellen, Team- und Spielerstatistiken, sowie Informationen zu Teams und einzelnen Spielern über das Internet. Hierzu werden sog. HTTP-Requests von der App an den Server der Beispiel Liga AG geschickt. Hierbei wird technisch bedingt bei jedem Request die IP-Adresse des Smartphones an den Server übertragen. Die IP-Adresse wird auf Seiten der Beispiel Liga AG lediglich zu statistischen Auswertungen verwendet, aber nicht gespeichert.</p>")

                    append("<p><b>5. Google Analytics</b><br>Die App verwendet Google Analytics, einen Webanalysedienst der Google Inc. („Google“). Google Analytics erzeugt Informationen, die eine Analyse der Benutzung der App ermöglichen. Diese Informationen werden in der Regel an einen Server von Google in den USA übertragen und dort gespeichert. Die übertragenen Informationen enthalten eine anonymisierte IP-Adresse. Aufgrund der Anonymisierung ist es nicht möglich anhand der IP-Adresse Rückschlüsse auf eine konkrete Person zu ziehen.<br>Im Auftrag des Betreibers dieser App wird Google diese Informationen benutzen, um die Nutzung der App auszuwerten, um Reports über die Nutzung zusammenzustellen und um weitere mit der App verbundene Dienstleistungen gegenüber dem Betreiber der App zu erbringen. Die im Rahmen von Google Analytics übermittelte IP-Adresse wird nicht mit anderen Daten von Google zusammengeführt.</p>")

                    append("<p>Nähere Informationen zu Nutzungsbedingungen und Datenschutz findest Du unter <a href='https://marketingplatform.google.com/about/analytics/terms/de/'>https://marketingplatform.google.com/about/analytics/terms/de/</a> bzw. unter <a href='https://policies.google.com/?hl=de'>https://policies.google.com/?hl=de</a>.</p>")

                    append("<p><b>6. Änderung der Datenschutzerklärung</b><br>Wir behalten uns das Recht vor diese Datenschutzerklärung zu ändern.</p>")

                }


                // privacyText is a new String on every recomposition, but annotatedStringResource
                // keys its remember on it by equality, so parsing reruns only when the content
                // changes. onUrlClick passes each link string to homeActivity.openUrl, including
                // the mailto link from section 1.
                NormalLabelTextAnnotatedWithClick(
                    labelText = annotatedStringResource(text = privacyText),
                    primaryColor = primaryColor,
                    onUrlClick = { url ->
                        homeActivity.openUrl(url)
                    })
            }
        }
    }
}

/**
 * Parses HTML into an AnnotatedString that keeps a fixed set of styles and link targets. The plain
 * text from spanned.toString() is appended first, so every span offset in the Spanned is also a
 * valid offset in the builder, and styles are then laid over those ranges. For example, "<b>Hi</b>
 * there" yields the text "Hi there" with a bold StyleSpan over 0..2, which becomes an extra-bold,
 * label-sized SpanStyle over 0..2.
 */
@Composable
fun annotatedStringResource(
    text: String
): AnnotatedString {
    // remember compares its key with equals, so an equal string reuses the parsed Spanned.
    // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines.
    val spanned = remember(text) {
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    // Rebuilt only when a new Spanned is produced, which happens only when text changes.
    return remember(spanned) {
        buildAnnotatedString {
            append(spanned.toString())

            // Requesting Any returns every span over the whole text. Span types that the when
            // below does not handle are skipped.
            val annotations = spanned.getSpans(0, spanned.length, Any::class.java)
            for (annotation in annotations) {
                // These offsets index into the plain text appended above.
                val start = spanned.getSpanStart(annotation)
                val end = spanned.getSpanEnd(annotation)

                // In the inner when on style, values other than the four handled ones, such as
                // Typeface.NORMAL, add no style.
                when (annotation) {
                    is StyleSpan -> when (annotation.style) {
                        // Bold is rendered with the extra-bold font family at the label text size
                        // rather than with a font weight.
                        Typeface.BOLD -> {
                            addStyle(
                                SpanStyle(
                                    fontSize = TextSizes.label,
                                    fontFamily = sofiaSansExtraBold,
                                ), start, end
                            )
                        }

                        Typeface.ITALIC -> addStyle(
                            SpanStyle(fontStyle = FontStyle.Italic), start, end
                        )

                        // Bold-italic keeps the surrounding size and sets only the italic style
                        // and the extra-bold family.
                        Typeface.BOLD_ITALIC -> {
                            addStyle(
                                SpanStyle(
                                    fontStyle = FontStyle.Italic,
                                    fontFamily = sofiaSansExtraBold
                                ), start, end
                            )
                        }

                        // Non-standard style value
                        10 -> {
                            // A StyleSpan with style value 10 gets the title text size with the
                            // extra-bold family.
                            addStyle(
                                SpanStyle(
                                    fontSize = TextSizes.title,
                                    fontFamily = sofiaSansExtraBold,
                                ), start, end
                            )
                        }
                    }

                    is URLSpan -> {
                        // Links get the accent color and an underline so they stand out from body
                        // text.
                        addStyle(
                            SpanStyle(
                                color = colorAccent,
                                textDecoration = TextDecoration.Underline
                            ), start, end
                        )
                        // The href is stored under the tag "URL" over the same range, so code
                        // holding this AnnotatedString can look up the link target at a character
                        // offset by that tag.
                        addStringAnnotation(
                            tag = "URL", annotation.url, start, end
                        )
                    }

                    is UnderlineSpan -> addStyle(
                        SpanStyle(textDecoration = TextDecoration.Underline), start, end
                    )

                    is ForegroundColorSpan -> addStyle(
                        SpanStyle(color = Color(annotation.foregroundColor)), start, end
                    )
                }
            }
        }
    }
}
