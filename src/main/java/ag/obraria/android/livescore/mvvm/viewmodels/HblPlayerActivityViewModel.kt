package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.ui.player.HblPlayerPageViewModelState
import ag.obraria.android.livescore.ui.player.PlayerState
import ag.srdxp.domain.content.player.DefaultPlayerContent
import ag.srdxp.domain.page.GetPageUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State of the video player screen: the video comes either from a content page (its slug) or from
 * a video config URL handed over by the caller.
 */
class HblPlayerActivityViewModel : ViewModel() {
    @Inject
    lateinit var pageFetcher: GetPageUseCase

    private val _state = MutableStateFlow<PlayerState>(PlayerState.Init)
    val state: StateFlow<PlayerState> = _state

    /** Whether the screen is shown in picture-in-picture; set by the activity. */
    val isPictureInPicture = MutableStateFlow(false)

    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    fun loadPlayerFromSlug(slug: String) {
        _state.value = HblPlayerPageViewModelState(isLoading = true).toState()
        viewModelScope.launch {
            val result = pageFetcher.fetchSuspended(slug)
            _state.value = HblPlayerPageViewModelState(
                page = result.getOrNull(),
                throwable = result.exceptionOrNull()
            ).toState()
        }
    }

    fun loadPlayerFromVideoConfig(videoConfigUrl: String, videoId: Int, title: String, isFree: Boolean) {
        _state.value = PlayerState.HasContent(
            title = title,
            content = DefaultPlayerContent(
                id = videoId,
                videoConfigUrl = videoConfigUrl,
                title = title,
                videoId = videoId,
                isFree = isFree
            ),
            isLoading = false
        )
    }
}
