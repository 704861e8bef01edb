/*
 * Keeps a stack of page slugs and loads the page for the top slug into a private state flow, which
 * is mapped to a view state for the UI. Dependencies are field-injected in init, which runs before
 * pageUiState is initialised because it comes earlier in declaration order. Adding or removing a
 * slug triggers a fetch that replaces the whole state, while insertTeasers only patches the
 * content of the page already loaded.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import javax.inject.Inject

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ag.srdxp.domain.common.CompleteVideoConfigUrlUseCase
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.content.copyContentWithAddedListContentTeasers
import ag.srdxp.domain.content.copyContentWithListContentError
import ag.srdxp.domain.content.copyContentWithLoadingListContent
import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.page.GetPageUseCase
import ag.srdxp.domain.page.PageWebViewClient
import ag.srdxp.domain.page.entity.Page
import ag.srdxp.domain.teaser.GetTeaserUseCase

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ag.obraria.android.livescore.LivescoreApplication

class DxpPageViewModel : ViewModel() {
    @Inject
    lateinit var pageFetcher: GetPageUseCase

    @Inject
    lateinit var teaserFetcher: GetTeaserUseCase

    @Inject
    lateinit var pageWebViewClient: PageWebViewClient

    @Inject
    lateinit var completeVideoConfigUrlUseCase: CompleteVideoConfigUrlUseCase

    /**
     * Single source of truth for loading, page and error; every writer goes through update so
     * concurrent changes are applied atomically.
     */
    private val viewModelState = MutableStateFlow(DxpPageViewModelState())

    /**
     * Acts as a navigation stack: the last element is the slug whose page is shown.
     */
    private val slugs = mutableStateListOf<String>()

    private var pageJob: Job? = null

    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    // Loads the page for the most recently added slug, if any.
    private fun loadPageWithLatestSlug() {
        slugs.lastOrNull()?.let { lastSlug ->
            viewModelState.update {
                it.copy(isLoading = true, page = null)
            }

            // Cancelling the previous fetch stops an older slug's response from overwriting the
            // newer page.
            pageJob?.cancel()
            pageJob = viewModelScope.launch {
                val result = pageFetcher.fetchSuspended(lastSlug)
                // Throws CancellationException if the job was cancelled after the fetch returned,
                // so a superseded result never reaches the state.
                ensureActive()
                // Success stores the page with isLoading false; failure stores only the exception,
                // leaving page null.
                result.getOrNull()?.also {
                    updateState(page = it)
                } ?: run {
                    updateState(throwable = result.exceptionOrNull())
                }
            }
        }
    }

    /**
     * When no page is loaded the page stays null and contentTransform is not called, but isLoading
     * is still applied.
     */
    private fun updateContent(isLoading: Boolean, contentTransform: (Content) -> Content) {
        viewModelState.update {
            it.copy(
                isLoading = isLoading,
                page = it.page?.run {
                    copy(content = contentTransform.invoke(content))
                },
            )
        }
    }

    /**
     * Builds a fresh state instead of copying, so any argument not passed resets to its default.
     */
    private fun updateState(
        isLoading: Boolean = false,
        page: Page? = null,
        throwable: Throwable? = null,
    ) {
        viewModelState.update {
            DxpPageViewModelState(
                isLoading = isLoading,
                page = page,
                throwable = throwable,
            )
        }
    }

    /**
     * WhileSubscribed(5000) keeps the upstream mapping alive for five seconds after the last
     * collector leaves; collectors see Init until the first mapped value.
     */
    val pageUiState =
        viewModelState
            .map { it.toViewState(pageWebViewClient) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                PageViewState.Init,
            )

    val reloadWebView = MutableStateFlow(false)

    fun clearSlugs() {
        slugs.clear()
    }

    fun addSlug(slug: String?) {
        slug?.let {
            slugs.add(slug)
            loadPageWithLatestSlug()
        }
    }

    fun removeLastSlug() {
        // Requires at least one slug, since removeLast throws NoSuchElementException on an empty
        // list.
        slugs.removeLast()
        loadPageWithLatestSlug()
    }

    fun setLoading(isLoading: Boolean) {
        viewModelState.update {
            it.copy(isLoading = isLoading)
        }
    }

    fun isAtMostOneSlug(): Boolean {
        return slugs.isEmpty() || slugs.size == 1
    }

    fun insertTeasers(listContent: ListContent) {
        // Requests the page after the one already shown, e.g. currentPage 2 fetches page 3.
        val nextPage = listContent.currentPage + 1

        // Marks only this list as loading before the request starts.
        updateContent(isLoading = true) {
            copyContentWithLoadingListContent(
                it,
                listContent.id,
                true,
            )
        }

        // Handles exceptions escaping the collector itself, which the flow's catch operator does
        // not cover, by writing the message into the list's error.
        val handler =
            CoroutineExceptionHandler { _, exception ->
                updateContent(isLoading = false) {
                    copyContentWithListContentError(
                        it,
                        listContent.id,
                        exception.message.orEmpty(),
                    )
                }
            }

        viewModelScope.launch(handler) {
            teaserFetcher
                .asTeasersFlow(listContent.id, listContent.type, currentPage = nextPage)
                .catch { cause: Throwable ->
                    updateContent(isLoading = false) {
                        copyContentWithListContentError(
                            it,
                            listContent.id,
                            cause.message.orEmpty(),
                        )
                    }
                }.collectLatest { teasersList ->
                    updateContent(isLoading = false) {
                        // Each emission merges its teasers into the list with this id, passing
                        // nextPage and the flow's lastPage along with them.
                        copyContentWithAddedListContentTeasers(
                            it,
                            listContent.id,
                            teasersList.list,
                            nextPage,
                            teasersList.lastPage,
                        )
                    }
                }
        }
    }
}
