package ag.srdxp.presentation.welcome

import ag.srdxp.domain.common.CloseWelcomeScreen
import ag.srdxp.domain.common.PerformUserActionUseCase
import ag.srdxp.domain.frontend.GetFrontendUseCase
import ag.srdxp.domain.frontend.Welcome
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Loads the welcome texts and picture of the frontend; closing the screen is published as a
 * CloseWelcomeScreen action, which the main activity handles.
 */
class SRDxpWelcomeViewModel(
    private val getFrontendUseCase: GetFrontendUseCase,
    private val performUserActionUseCase: PerformUserActionUseCase,
) : ViewModel() {
    private val _welcome = MutableStateFlow(Welcome())
    val welcome: StateFlow<Welcome> = _welcome

    init {
        viewModelScope.launch {
            // A failed request keeps the empty, disabled welcome.
            getFrontendUseCase.invokeSuspend().onSuccess { _welcome.value = it.welcome }
        }
    }

    fun closeWelcomeScreen() {
        performUserActionUseCase.invoke(CloseWelcomeScreen())
    }
}
