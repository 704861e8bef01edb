/*
 * Loads a player page either by slug through GetPageUseCase or by building one from a video config
 * through CreatePlayerPageUseCase, and reports the outcome through two LiveData fields. pageState
 * starts as Loading and moves to PageLoaded or Error, while toolbarState carries the loading flag
 * and title. Each load method marks the toolbar as loading. On success the result is assigned to
 * page, whose setter posts PageLoaded and clears the loading flag. Every toolbar edit goes through
 * updateToolbar, which serializes edits on the instance lock so that edits from coroutines and
 * callers build on each other.
 */
package ag.srdxp.presentation.player

import ag.srdxp.domain.page.GetPageUseCase
import ag.srdxp.domain.page.entity.Page
import ag.srdxp.domain.player.CreatePlayerPageUseCase
import ag.srdxp.domain.player.GetPlayerAccessTokenUseCase
import ag.srdxp.presentation.SRDxpSchedulers
import ag.srdxp.presentation.page.DxpToolbarState
import ag.srdxp.presentation.page.PageState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class PlayerPageViewModel(
  private val getPageUseCase: GetPageUseCase,
  private val createPlayerPageUseCase: CreatePlayerPageUseCase,
  val getPlayerAccessTokenUseCase: GetPlayerAccessTokenUseCase?,
  private val schedulers: SRDxpSchedulers
) : ViewModel() {

    /**
     * Builds on the last computed state, falling back to the current value or a default, so a
     * value posted but not yet dispatched is not lost.
     */
    fun updateToolbar(copy: DxpToolbarState.() -> DxpToolbarState) {
        val newState = synchronized(this) {
            copy(latestToolbarState ?: toolbarState.value ?: DxpToolbarState()).also { latestToolbarState = it }
        }
        toolbarState.postValue(newState)
    }

    /**
     * The setter ignores null, so once a page is loaded it is never cleared. It stores the result
     * of clone(), posts PageLoaded with that stored value, and turns the toolbar's loading flag
     * off. Because it sets title = this.title, the title already in the toolbar is kept.
     */
    private var page: Page? = null
        set(value) {
            if (value != null) {
                field = value.clone()
                pageState.postValue(
                  PageState.PageLoaded(
                    page = field!!
                  )
                )
                updateToolbar {
                    copy(
                      isLoading = false,
                      title = this.title
                    )
                }
            }
        }
    /**
     * Observers see Loading until a load succeeds or fails.
     */
    val pageState = MutableLiveData<PageState>(PageState.Loading)
    val toolbarState = MutableLiveData(DxpToolbarState(isLoading = true))
    /**
     * Stays null until the first updateToolbar call. It is read and written only inside
     * synchronized(this).
     */
    private var latestToolbarState: DxpToolbarState? = null

    private val compositeDisposable = CompositeDisposable()

    /**
     * The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The
     * toolbar's loading flag is set after launch returns, not before it.
     */
    fun loadPlayerFromSlug(slug: String) {
        viewModelScope.launch {
            val result = getPageUseCase.fetchSuspended(slug)
            // A failed result assigns nothing to page and posts Error with the exception's
            // message, which may be null.
            result.getOrNull()?.let {
                page = it
            } ?: pageState.postValue(PageState.Error(result.exceptionOrNull()?.message))
        }
        updateToolbar {
            copy(
              isLoading = true
            )
        }
    }

    fun loadPlayerFromVideoConfig(
      videoConfig: String?,
      videoId: Int,
      title: String,
      isFree: Boolean
    ) {
        // Set before the launch, which may finish the page at once. Without a config nothing is
        // launched. An error is posted, but the toolbar still gets the title.
        updateToolbar {
            copy(
              isLoading = true,
              title = title
            )
        }
        videoConfig?.let { videoConfigUrl ->
            viewModelScope.launch {
                try {
                    // Any Exception thrown by the use case becomes PageState.Error carrying its
                    // message, and the toolbar keeps isLoading = true.
                    page = createPlayerPageUseCase.invokeSuspended(
                      videoConfigUrl = videoConfigUrl,
                      videoId = videoId,
                      title = title,
                      isFree = isFree
                    )
                } catch (e: Exception) {
                    pageState.postValue(
                      PageState.Error(
                        error = e.message
                      )
                    )
                }
            }
        } ?: pageState.postValue(
          PageState.Error(
            error = "No VideoConfig provided!"
          )
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
