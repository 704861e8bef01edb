/*
 * Drives one page screen: loadPage fetches a page by slug in viewModelScope and moves pageState
 * from Init through Loading to PageLoaded, LoadPageAsWebView or Error, while toolbar changes go
 * through updateToolbar into toolbarState. The ContentInteractions lambdas send UI events to menu
 * selection, to the web view client or to the user-action use case. List paging reads the current
 * PageLoaded page, marks a list as loading, fetches the next teaser page and writes back either
 * the teasers or an error through updatePage. The slug and webViewLink fields remember what was
 * shown last so refreshPage can repeat it, and the auth-state subscription lives in
 * compositeDisposable until onCleared.
 */
package ag.srdxp.presentation.page

import ag.srdxp.domain.auth.ObserveUserStateUseCase
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.common.MenuSelection
import ag.srdxp.domain.common.PerformUserActionUseCase
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.copyContentWithAddedListContentTeasers
import ag.srdxp.domain.content.copyContentWithListContentError
import ag.srdxp.domain.content.copyContentWithLoadingListContent
import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.menu.PerformMenuSelectionUseCase
import ag.srdxp.domain.page.GetPageUseCase
import ag.srdxp.domain.page.PageWebViewClient
import ag.srdxp.domain.page.entity.Page
import ag.srdxp.domain.page.entity.WebPage
import ag.srdxp.domain.teaser.GetTeaserUseCase
import ag.srdxp.domain.teaser.Teasers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

/**
 * observeUserStateUseCase and webViewClient may be null; without them the auth subscription and
 * every web-view callback do nothing, and pages flagged loadAsWebView are shown as PageLoaded
 * instead.
 */
class PageViewModel(
    private val pageFetcher: GetPageUseCase,
    private val teaserFetcher: GetTeaserUseCase,
    private val performUserActionUseCase: PerformUserActionUseCase,
    private val performMenuSelectionUseCase: PerformMenuSelectionUseCase,
    private val observeUserStateUseCase: ObserveUserStateUseCase?,
    private val webViewClient: PageWebViewClient?,
) : ViewModel(), ContentInteractions {

    /**
     * Init is what loadPage reads as "nothing loaded yet", so the first loadPage call always
     * fetches.
     */
    private val _pageState = MutableStateFlow<PageState>(PageState.Init)
    val pageState = _pageState.asStateFlow()

    val toolbarState: MutableLiveData<DxpToolbarState> = MutableLiveData(DxpToolbarState())
    /**
     * Holds the last result of updateToolbar, so consecutive updates build on each other even
     * before postValue has reached toolbarState.value.
     */
    private var latestToolbarState: DxpToolbarState? = null

    /**
     * Besides driving the indicator, a true value lets loadPage fetch again after the state has
     * left Init.
     */
    val isRefreshing = MutableStateFlow(false)
    val pageInSlidingPanel = MutableStateFlow(false)

    /**
     * Written only by loadPage when it fetches; a non-empty slug makes refreshPage prefer it over
     * webViewLink.
     */
    private var slug = ""
    private var webViewLink = ""

    private val compositeDisposable = CompositeDisposable()

    /**
     * A MenuItemSelected is repacked as a MenuSelection for the menu use case; every other Action
     * goes to performAction.
     */
    override val onActionPerformed = { action: Action ->
        when (action) {
            is MenuItemSelected -> performMenuSelectionUseCase.invoke(
                MenuSelection(action.slug, action.linkType, action.link, action.nativeAppLinkSettings)
            )
            else -> performAction(action)
        }
    }

    override val onLoadIntoListContent = { content: ListContent ->
        loadTeasersIntoListContent(content)
    }

    override val onVideoInWebViewClickedWithType = { id: Int, type: String ->
        videoInWebViewClicked(id, type)
    }

    override val onVideoInWebViewClickedWithoutType = { id: String ->
        videoInWebViewClicked(id)
    }

    override val onWebViewLinkClicked = { link: String ->
        linkInWebViewClicked(link)
    }

    override val reloadPageWithoutRequest = {
        reloadPageWithoutRequest()
    }

    override val shareInWebViewClicked = { url: String ->
        shareInWebViewClicked(url)
    }

    /**
     * Does nothing unless the state is PageLoaded with a non-null page; otherwise the content is
     * copied with list contentId carrying the error message (or "No error message" when it has
     * none) and republished through updatePage.
     */
    private fun errorLoadingTeasersForContent(contentId: Int, error: Throwable?) {
        (_pageState.value as? PageState.PageLoaded)?.let {
            it.page?.let { page ->
                val updatedContent = copyContentWithListContentError(
                    page.content,
                    contentId,
                    error?.message ?: "No error message"
                )

                updatePage(
                    page.copy(content = updatedContent)
                )
            }
        }
    }

    /**
     * Same PageLoaded guard as above; requestedPage and lastPage go into the copy so the list
     * records which page was appended and where paging ends.
     */
    private fun insertTeasersIntoListContent(contentId: Int, teasers: Teasers, requestedPage: Int) {
        (_pageState.value as? PageState.PageLoaded)?.let {
            it.page?.let { page ->
                val updatedContent = copyContentWithAddedListContentTeasers(
                    page.content,
                    contentId,
                    teasers.list,
                    requestedPage,
                    teasers.lastPage
                )

                updatePage(
                    page.copy(content = updatedContent)
                )
            }
        }
    }

    /**
     * The list is marked loading before the fetch starts; requestedPage is the page after the one
     * already shown, so currentPage 0 asks for page 1.
     */
    private fun loadTeasersIntoListContent(content: ListContent) {
        startLoadingTeasersIntoListContent(content.id)
        val requestedPage = content.currentPage + 1

        // The handler covers exceptions thrown before the flow exists, such as from the
        // teaserFetcher call itself, and reports them the same way as flow errors.
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            errorLoadingTeasersForContent(content.id, t)
        }) {
            teaserFetcher(content.id, content.type, requestedPage)
                .asFlow()
                .onStart { delay(500) }
                .catch {
                    errorLoadingTeasersForContent(
                        content.id,
                        it
                    )
                }
                .collectLatest {
                    // Teasers are inserted when the page is non-empty and not past the last page.
                    // With currentPage 2, requestedPage is 3, and a lastPage below 3 is reported
                    // as "No More Items".
                    if (it.list.isNotEmpty() && it.lastPage >= requestedPage) {
                        insertTeasersIntoListContent(content.id, it, requestedPage)
                    } else {
                        errorLoadingTeasersForContent(
                            content.id,
                            Throwable("No More Items")
                        )
                    }
                }
        }
    }

    private fun reloadPageWithoutRequest() {

    }

    private fun startLoadingTeasersIntoListContent(contentId: Int) {
        (_pageState.value as? PageState.PageLoaded)?.let {
            it.page?.let { page ->
                val updatedContent =
                    copyContentWithLoadingListContent(page.content, contentId, true)

                updatePage(page.copy(content = updatedContent))
            }
        }
    }

    /**
     * A page flagged loadAsWebView with a web view client becomes a LoadPageAsWebView built from
     * the content slug, with a null rawSlug passed as an empty string; title and logo reach the
     * toolbar in either case.
     */
    private fun updatePage(page: Page) {
        if (page.loadAsWebView && webViewClient != null) {
            val url =
                webViewClient.completeUrlWithSlug(page.content.slug.rawSlug ?: "")
            _pageState.value = PageState.LoadPageAsWebView(url)
        } else {
            _pageState.value = PageState.PageLoaded(page)
        }

        updateToolbar {
            it.copy(
                title = page.title,
                logo = page.logo,
            )
        }
    }

    /**
     * setPageInSlidingPanel passes one value for both flags, and every call here also renews the
     * auth-state subscription below.
     */
    private fun updateToolbarState(isLoading: Boolean, isSlidingPanel: Boolean) {
        updateToolbar {
            it.copy(
                isLoading = isLoading,
                isSlidingPanel = isSlidingPanel,
            )
        }

        // Each call replaces the previous auth-state subscription. The current one is kept until
        // onCleared disposes it.
        observeUserStateUseCase?.invoke()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ authenticationState ->
                updateToolbar {
                    it.copy(authenticationState = authenticationState)
                }
            }, Functions.ON_ERROR_MISSING)
            ?.let {
                compositeDisposable.clear()
                compositeDisposable.add(it)
            }
    }

    /**
     * User clicked on a link in webView
     */
    fun linkInWebViewClicked(url: String) {
        // A null action from getActionFromUrl means the click is not turned into any action.
        webViewClient?.getActionFromUrl(url)?.let {
            performAction(it)
        }
    }

    /**
     * Fetches only when nothing has loaded yet, a refresh is running or force is set; any other
     * call is ignored. Both the success and the failure path clear isRefreshing.
     */
    fun loadPage(slug: String, force: Boolean = false) {
        if ((_pageState.value == PageState.Init || isRefreshing.value) || force) {
            this.slug = slug
            _pageState.value = PageState.Loading
            viewModelScope.launch {
                pageFetcher.fetchSuspended(slug)
                    .onSuccess { page ->
                        showLoadingIndicator(false)
                        updatePage(page)
                    }
                    .onFailure {
                        showLoadingIndicator(false)
                        // The message carries the failure's message and the slug, e.g. "Error:
                        // timeout while loading page: home".
                        _pageState.value = PageState.Error("Error: ${it.message} while loading page: $slug")
                    }
            }
        }
    }

    /**
     * Shows the URL as a web page without any fetch and stores it for refreshPage; slug is left as
     * it was, so a slug loaded earlier still wins on refresh.
     */
    fun loadPageFromWebUrl(url: String) {
        webViewLink = url
        showLoadingIndicator(false)
        _pageState.value = PageState.LoadPageAsWebView(WebPage(url))
    }

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, also disposes anything added afterwards, so a late auth
        // subscription cannot outlive the view model.
        compositeDisposable.dispose()
    }

    fun performAction(action: Action) {
        performUserActionUseCase.invoke(action)
    }

    /**
     * Raising isRefreshing first is what lets loadPage get past its guard once the state has left
     * Init.
     */
    fun refreshPage() {
        showLoadingIndicator(true)
        if (slug.isNotEmpty()) {
            loadPage(slug)
        } else if (webViewLink.isNotEmpty()) {
            loadPageFromWebUrl(webViewLink)
        }
    }

    /**
     * One flag drives both the toolbar's loading and sliding-panel fields.
     */
    fun setPageInSlidingPanel(value: Boolean) {
        pageInSlidingPanel.value = value
        updateToolbarState(value, value)
    }

    /**
     * User clicked a social network sharing button in webView
     */
    fun shareInWebViewClicked(url: String) {
        // A null result from socialPostClicked leaves the click without an action.
        webViewClient?.socialPostClicked(url)?.let {
            performAction(it)
        }
    }

    fun showLoadingIndicator(isLoading: Boolean) {
        isRefreshing.value = isLoading
    }

    /**
     * The lock makes read, copy and store one step, so two concurrent updates cannot both start
     * from the same snapshot; postValue lets callers on any thread publish, with delivery on the
     * main thread.
     */
    fun updateToolbar(copy: (DxpToolbarState) -> DxpToolbarState) {
        val updated = synchronized(this) {
            // Builds on the last computed state, falling back to the LiveData value or a default.
            val snapshot = latestToolbarState ?: toolbarState.value ?: DxpToolbarState()
            copy.invoke(snapshot).also { latestToolbarState = it }
        }
        toolbarState.postValue(updated)
    }

    fun videoInWebViewClicked(videoId: String) {
        // Uses the videoClicked overload for string ids; a null result means no action is
        // performed.
        webViewClient?.videoClicked(videoId)?.let {
            performAction(it)
        }
    }

    /**
     * User clicked on video in webView
     */
    fun videoInWebViewClicked(videoId: Int, videoType: String) {
        // Same as above, for numeric ids that come with a video type.
        webViewClient?.videoClicked(videoId, videoType)?.let {
            performAction(it)
        }
    }
}
