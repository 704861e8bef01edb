/*
 * Fetches tournament news and video feeds with Volley, parses the XML into NewsItem lists, and
 * hands them back through callbacks. The constructor and every loadNews call run init, which
 * rebuilds the tournament-to-news-id map from the "tournament_news_map" app setting and the fixed
 * tournament-to-NewsInfo map, and creates the request queue only once. loadNews fills the
 * "news_url" pattern with each news id and sends one request per id. Each response adds its items
 * to the shared allNews list and reports the whole list, newest first, so onSuccess can fire once
 * per id with a growing list. loadVideos sends a single request to the tournament's videosUrl, and
 * tournaments missing from the fixed map get an empty list at once.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.NewsInfo
import ag.obraria.android.livescore.mvvm.models.NewsItem
import ag.obraria.android.livescore.mvvm.models.TournamentType
import ag.obraria.android.livescore.net.StringRequest
import ag.obraria.android.livescore.xml.XmlParser
import ag.obraria.sdk.SRSDK

import android.content.Context
import android.util.Log

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import org.xmlpull.v1.XmlPullParserException

class NewsRepo(val sdk: SRSDK) {

    init {
        // Injection must happen before init(), because init reads appContext to build the request
        // queue; init touches only lateinit fields, so it works even though this block runs before
        // the initializers of the fields declared below.
        LivescoreApplication.component().inject(this)
        init()
    }

    @Inject
    lateinit var appContext: Context
    private lateinit var networkQueue: RequestQueue

    /**
     * Maps a tournament id to its news ids from app settings; it is replaced on every init.
     */
    private lateinit var tournamentNewsMapping: MutableMap<Long, ArrayList<String>>
    private lateinit var tournamentMapping: Map<Long, NewsInfo>

    val tournamentNewsMap = mutableMapOf<Long, List<NewsItem>>()

    /**
     * Parses video dates in year-month-day form.
     */
    private val videoDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY)

    /**
     * Parses news dates in the RFC 822 style, which starts with an English weekday, so
     * Locale.ENGLISH is required.
     */
    private val newsDateFormatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)

    /**
     * Output form shared by news and videos: day.month.year with no zero padding.
     */
    private val readableDateFormatter = SimpleDateFormat("d.M.yyyy", Locale.GERMANY)

    private fun getNewsMapping() {
        tournamentMapping = mapOf(
            Pair(
                TournamentType.LiquyMolyHBL.id,
                NewsInfo("https://www.laola1.tv/feed/app_video.feed.php?v=2&customerID=CUSTOMER_ID&targetID=2&leagueID=8"),
            ),
            Pair(
                TournamentType.HBL2.id,
                NewsInfo(""),
            ),
            Pair(
                TournamentType.DHBPokal.id,
                NewsInfo(""),
            ),
            Pair(
                TournamentType.PixumSuperCup.id,
                NewsInfo(""),
            ),
            Pair(
                TournamentType.AllStarGame.id,
                NewsInfo(""),
            ),
        )
    }

    private fun init() {
        tournamentNewsMapping = mutableMapOf()
        getNewsMapping()
        // Entries are separated by ';', each one as "tournamentId:newsId,newsId,..."
        val newsSettings = sdk.getAppSettings()["tournament_news_map"] as String?
        newsSettings?.split(";")?.forEach {
            // For "5:10,11;7:12" this gives 5 -> [10, 11] and 7 -> [12]; a repeated id replaces
            // the earlier one, an entry without ':' throws IndexOutOfBoundsException and a
            // non-numeric id throws NumberFormatException.
            val splitted = it.split(":")
            val numbers = ArrayList<String>()
            splitted[1].split(",").forEach { number ->
                numbers.add(number)
            }
            tournamentNewsMapping[splitted[0].toLong()] = numbers
        }
        // init runs again on every loadNews, so the queue is created only the first time.
        if (!::networkQueue.isInitialized) networkQueue = Volley.newRequestQueue(appContext, null)
    }

    /**
     * Collects items from all responses of one loadNews; loadNews clears it before sending
     * requests.
     */
    private val allNews = ArrayList<NewsItem>()
    private fun requestNews(
        url: String,
        onSuccess: (List<NewsItem>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val request = StringRequest(
            Request.Method.GET,
            url,
            { response ->
                var parsedNews = listOf<NewsItem>()
                try {
                    // If parsing fails, parsedNews stays empty and the response still calls
                    // onSuccess with the items gathered so far.
                    parsedNews = XmlParser(XmlParser.newsBuilder()).parse(
                        response.byteInputStream()
                    )
                } catch (exc: XmlPullParserException) {
                    FirebaseCrashlytics.getInstance().recordException(exc)
                    Log.e("XMLParserError", exc.message.toString())
                }
                parsedNews.forEach {
                    it.link += "?mobile"
                    try {
                        it.published?.let { published ->
                            newsDateFormatter.parse(published)?.let { date ->
                                it.publishedFormatted = readableDateFormatter.format(date)
                            }
                        }
                    } catch (ex: Exception) {
                        // Fallback for the "EEE, dd MMM yyyy ..." form: drop(5) removes the
                        // weekday and ", ", and take(11) keeps the 11 characters of "dd MMM yyyy".
                        it.publishedFormatted = it.published?.drop(5)?.take(11)
                    }


                }

                // distinct removes duplicates only within this response; items already added by
                // earlier responses are not checked.
                parsedNews.distinct().forEach {
                    allNews.add(it)
                }
                // A null or unparseable date gives a null sort key, and descending order puts
                // those items last.
                onSuccess(allNews.sortedByDescending { it.published?.let { published -> runCatching { newsDateFormatter.parse(published) }.getOrNull() } }
                    .toList())
            },
            {
                // The Volley error is replaced by a bare Throwable, so callers get no error
                // details.
                onFailure(Throwable())
            })

        networkQueue.add(request)
    }

    private fun requestVideos(
        url: String,
        onSuccess: (List<NewsItem>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val request = StringRequest(
            Request.Method.GET,
            url,
            { response ->
                val parsedVideoNews = try {
                    XmlParser(XmlParser.videoBuilder()).parse(
                        response.byteInputStream()
                    )
                } catch (exc: XmlPullParserException) {
                    FirebaseCrashlytics.getInstance().recordException(exc)
                    Log.e("XMLParserError", exc.message.toString())
                    listOf<NewsItem>()
                }
                // A date that fails to parse leaves publishedFormatted unset, because the
                // exception is caught and ignored.
                parsedVideoNews.forEach {
                    try {
                        it.published?.let { published ->
                            videoDateFormatter.parse(published)?.let { date ->
                                it.publishedFormatted = readableDateFormatter.format(date)
                            }
                        }
                    } catch (ex: Exception) {

                    }
                }
                onSuccess(parsedVideoNews)
            },
            {
                onFailure(Throwable())
            })

        networkQueue.add(request)
    }

    fun loadNews(
        tournamentId: Long,
        onSuccess: (List<NewsItem>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Rerunning init makes the news ids match the current app settings.
        init()
        val newsUrl: String = (SRSDK.getAppSettings()["news_url"] ?: "") as String
        allNews.clear()
        if (tournamentMapping.containsKey(tournamentId)) {
            tournamentNewsMapping[tournamentId]?.forEach {
                // MessageFormat puts the news id into the {0} placeholder of the news_url pattern.
                val url = MessageFormat.format(newsUrl, it)
                // Each request reports through the same callbacks, so onSuccess or onFailure can
                // run once per news id.
                requestNews(
                    url,
                    onSuccess,
                    onFailure
                )
            } ?: run { onSuccess(listOf()) }
        } else {
            onSuccess(listOf())
            return
        }
    }

    fun loadVideos(
        tournamentId: Long,
        onSuccess: (List<NewsItem>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // No init here, so this relies on the map built at construction.
        if (tournamentMapping.containsKey(tournamentId)) {
            tournamentMapping[tournamentId]?.let {
                requestVideos(it.videosUrl, onSuccess, onFailure)
            } ?: run { onSuccess(listOf()) }
        } else {
            onSuccess(listOf())
            return
        }
    }
}
