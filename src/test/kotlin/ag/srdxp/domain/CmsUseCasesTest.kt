/*
 * Runs the CMS API client and its use cases against a local HttpServer that answers four paths
 * with fixed JSON and records every request path with its query. Each test calls one use case,
 * checks the recorded query for the parameters it must send, and then checks how the DTO mapper
 * factory turned the JSON into domain objects. The server starts once for the class and publishes
 * its address through the livescore.host.cms system property, which is how requests from the
 * client built in each instance reach it.
 */
package ag.srdxp.domain

import ag.srdxp.core.data.SRDxpApi
import ag.srdxp.core.data.apiclient.SRDxpApiBuilder
import ag.srdxp.domain.common.ArticleTeaserClicked
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.frontend.BuildToolbarLogoUrlUseCase
import ag.srdxp.domain.frontend.GetFrontendUseCaseImpl
import com.google.gson.Gson
import ag.srdxp.domain.common.BuildImageUseCaseImpl
import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.common.ConvertDateToMillisUseCaseImpl
import ag.srdxp.domain.common.FormatDateUseCaseImpl
import ag.srdxp.domain.content.DefaultContentDTOMapperFactory
import ag.srdxp.domain.content.container.DefaultContentContainer
import ag.srdxp.domain.content.list.ListType
import ag.srdxp.domain.content.list.newslist.NewsListContent
import ag.srdxp.domain.content.text.DefaultTextContent
import ag.srdxp.domain.menu.GetLanguageUseCase
import ag.srdxp.domain.menu.GetMenuUseCaseImpl
import ag.srdxp.domain.page.GetPageUseCaseImpl
import ag.srdxp.domain.teaser.GetTeaserUseCaseImpl
import com.sun.net.httpserver.HttpServer
import io.reactivex.rxjava3.core.Single
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.net.InetSocketAddress

/** The CMS client and its use cases against a tiny CMS served in the test. */
class CmsUseCasesTest {
    companion object {
        private lateinit var server: HttpServer
        /**
         * The list is shared across tests and never cleared, so checks use any over every request
         * so far rather than the last one.
         */
        private val queries = mutableListOf<String>()
        /**
         * One article is reused: once in the page's news list and twice in the filter response.
         */
        private val article = """{"type":"article","id":7,"slug":"news/a","publishAt":"2024-05-01 10:00:00",
            "category":{"title":"HBL"},"fields":{"id":"7","name":"Derby won","teaserText":"Late goal","image":"a.jpg"}}"""
        /**
         * Responses are keyed by request path only; the query plays no part in choosing one.
         */
        private val responses = mapOf(
            "/page" to """{"slug":"home","title":"Home","pageLayout":"default","content":{"type":"container","id":1,"fields":{"name":"Home"},
                "childContent":[{"type":"text","id":2,"fields":{"body":"<p>Hello</p>"}},
                {"type":"Cms\\ContentElement\\Models\\ContentElementNewsList","id":3,
                 "fields":{"name":"News","viewtype":"grid","filters":{"x":1},"filteredContent":{"elements":[$article],"lastPage":3}}},
                {"type":"mystery","id":4,"fields":{"a":1}}]}}""",
            "/filter" to """{"elements":[$article,$article],"lastPage":3}""",
            "/frontend" to """{"name":"hbl","url":"https://cms.invalid/","logo":"d.png,l.png","homepage":{"slugs":{"en":"home"}},
                "mobileUpdateCheck":"{\"android\":[{\"minimumBuild\":\"130\",\"isActive\":true,\"isIgnorable\":true},
                {\"minimumBuild\":\"150\",\"isActive\":true,\"isIgnorable\":false,\"editorial\":{\"en\":{\"title\":\"Update\",\"actionLink\":\"ag.app\"}}},
                {\"minimumBuild\":\"900\",\"isActive\":false}]}"}""",
            "/menu" to """[{"title":"News","slug":"news","linkType":"internal","appSettings":{"loadAsWebview":true},
                "children":[{"title":"Video","slug":"video"}]}]""",
        )

        @JvmStatic @BeforeClass fun start() {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            // A single context at the root catches every path.
            server.createContext("/") { ex ->
                queries += ex.requestURI.path + "?" + ex.requestURI.rawQuery
                val body = (responses[ex.requestURI.path] ?: "{}").toByteArray()
                // Unknown paths get an empty JSON object with status 404.
                ex.sendResponseHeaders(if (responses.containsKey(ex.requestURI.path)) 200 else 404, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            server.start()
            // The property is set only after start, so it carries the real port; the trailing
            // slash lets paths be appended directly.
            System.setProperty("livescore.host.cms", "http://127.0.0.1:${server.address.port}/")
        }

        @JvmStatic @AfterClass fun stop() {
            server.stop(0)
            // Clearing the property keeps this address from reaching other test classes in the
            // same JVM.
            System.clearProperty("livescore.host.cms")
        }
    }

    /**
     * The host in this base URL is not the local server, so requests reach the server only through
     * the system property.
     */
    private val api = SRDxpApiBuilder<SRDxpApi>("https://cms.invalid/api/").build(SRDxpApi::class.java)
    /**
     * Images become their file name behind a fixed assets prefix, and video config URLs get a cfg
     * prefix. Dates are printed in dd.MM.yyyy form.
     */
    private val factory = DefaultContentDTOMapperFactory(
        buildImageUseCase = BuildImageUseCaseImpl { url, _ -> "https://assets/$url" },
        completeVideoConfigUrlUseCase = CompleteVideoConfigUrlUseCase { "cfg/$it" },
        formatDateUseCase = FormatDateUseCaseImpl(outputDatePattern = "dd.MM.yyyy"),
        convertDateToMillisUseCase = ConvertDateToMillisUseCaseImpl(),
    )

    @Test
    fun pageJsonIsMappedIntoContentTree() {
        val page = GetPageUseCaseImpl(api, factory).fetch("home").blockingGet()
        // The page request carries the appSettings and webview flags ahead of the slug.
        assertTrue(queries.any { it.startsWith("/page?appSettings&webview&slug=home") })
        assertEquals("Home", page.title)
        assertEquals("default", page.type)
        val root = page.content as DefaultContentContainer
        assertTrue(root.isRoot)
        assertEquals("<p>Hello</p>", (root.childContent[0] as DefaultTextContent).body)
        val news = root.childContent[1] as NewsListContent
        assertEquals("News", news.title)
        // viewtype grid maps to a vertical grid list.
        assertTrue(news.listType is ListType.VerticalGrid)
        // lastPage comes from filteredContent, not from the number of teasers delivered.
        assertEquals(3, news.lastPage)
        val teaser = news.teasers.single()
        assertEquals("Derby won", teaser.title)
        assertEquals("Late goal", teaser.subTitle)
        // The article's publishAt time is reformatted with the factory's dd.MM.yyyy pattern.
        assertEquals("01.05.2024", teaser.date)
        assertEquals("HBL", teaser.label)
        // The image map has exactly one size entry, built from the article's image field.
        assertEquals("https://assets/a.jpg", teaser.image.imageDataSizeMap!!.values.single())
        // The teaser's click action carries the article's name and slug.
        assertEquals(ArticleTeaserClicked(title = "Derby won", slug = Slug("news/a")), teaser.action)
        // an unknown type still has a place in the tree
        assertEquals("mystery", root.childContent[2].type)
    }

    @Test
    fun moreTeasersAreLoadedForAList() {
        // Requests page 2 of list 3 with type news-list; the arguments appear as id, type and page
        // in the filter query.
        val teasers = GetTeaserUseCaseImpl(api, factory).invoke(3, "news-list", 2).blockingFirst()
        assertTrue(queries.any { it.startsWith("/filter?") && "page=2" in it && "id=3" in it && "type=news-list" in it })
        // This page holds two articles, and lastPage stays 3.
        assertEquals(2, teasers.list.size)
        assertEquals(3, teasers.lastPage)
    }

    /**
     * Returns a fixed language for both the Rx and the suspend form; the fetch callback is never
     * called.
     */
    private fun language(code: String) = object : GetLanguageUseCase {
        override fun invoke(fetch: () -> Unit) = Single.just(code)
        override suspend fun invokeSuspend(fetch: () -> Unit) = code
    }

    @Test
    fun frontendGivesActiveUpdateVersionsNewestFirst() {
        // The toolbar logo builder simply concatenates the base URL and the file name.
        val frontend = GetFrontendUseCaseImpl(
            api, "hbl", language("en"), BuildToolbarLogoUrlUseCase { url, file -> url + file },
            BuildImageUseCaseImpl { url, _ -> url }, Gson()
        ).invoke().blockingGet()
        assertTrue(queries.any { it == "/frontend?frontendName=hbl" })
        assertEquals(Slug("home"), frontend.homePageSlug)
        // The logo field holds two names separated by a comma. The second name, joined to the
        // frontend url, becomes the default toolbar logo.
        assertEquals("https://cms.invalid/l.png", frontend.defaultToolbarLogo)
        // mobileUpdateCheck is a JSON string nested inside the JSON and is parsed with Gson. The
        // inactive 900 entry is dropped, and the remaining builds are read as numbers and ordered
        // highest first: 150, then 130.
        assertEquals(listOf(150L, 130L), frontend.updateVersions.map { it.minimumBuild })
        val mandatory = frontend.updateVersions.first()
        assertEquals(false, mandatory.isIgnorable)
        assertEquals("Update", mandatory.updateInfo.title)
        // actionLink from the entry's editorial in the language en is used as the store app id.
        assertEquals("ag.app", mandatory.updateInfo.playStoreAppId)
    }

    @Test
    fun menuIsLoadedInTheLanguage() {
        val language = language("de")
        val menu = GetMenuUseCaseImpl("main", api, language).fetch().blockingGet()
        // The language from the use case is sent as a query parameter together with the menu name.
        assertTrue(queries.any { it.startsWith("/menu?") && "menuName=main" in it && "language=de" in it })
        val item = menu.bottomMenu.single()
        assertEquals("News", item.name)
        // loadAsWebview in appSettings becomes the menu item's loadAsWebView flag.
        assertEquals(true, item.userAction!!.appSettings!!.loadAsWebView)
        // A child's slug is kept as its raw slug text.
        assertEquals("video", item.childMenuItems.single().userAction!!.slug.rawSlug)
    }
}
