package com.ixsafen.blazesdk.players.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.closed_captions.CaptionSource
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Builds the caption option list from the repository streams, refreshed whenever a value arrives
 * on userSelections or on either stream (each with the other's latest value).
 */
internal class CaptionsViewModel : ViewModel() {
    companion object {
        private fun buildOptions(
            available: List<CaptionLanguageOption>,
            selected: CaptionLanguageModel?,
            recentlyUsed: CaptionLanguageModel?,
        ): List<CaptionLanguageOption> {
            val mList = available.toMutableList().apply {
                sortWith(TitleComparator())
                // Off is always first and is enabled only when no caption language is selected.
                add(0, CaptionLanguageOption.OffOption(isEnabled = selected == null))
            }
            recentlyUsed?.let {
                // removeIf yields a Boolean: true when the recent language was already in the list
                // and has now been taken out.
                val removedIndex = mList.removeIf { it.languageModel == recentlyUsed }
                // Index 1 is always valid here because Off was inserted, so the recent language
                // lands right after Off.
                mList.add(
                    1,
                    CaptionLanguageOption.RecentlyUsedLanguage(
                        recentlyUsed,
                        isEnabled = selected == recentlyUsed,
                        removedIndex,
                    ),
                )
            }
            return mList
        }
    }

    private val captionsRepository = CaptionSource

    // Stream #1
    private val captionOptionsState =
        flow {
            emitAll(captionsRepository.captionsState)
        }.shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    // Stream #2
    private val selectedCaptionState =
        flow {
            emitAll(captionsRepository.publicCaptionsSelectionState)
        }.shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    // Manual trigger; starts at null, so the repository options show from the start
    private val userSelections = MutableStateFlow<List<CaptionLanguageOption>?>(null)

    /**
     * Stays an empty list until the repository streams give their first values; a null on
     * userSelections falls back to the repository options.
     */
    val uiState =
        userSelections.transformLatest { manualOptions ->
            emitAll(
                selectedCaptionState.combine(captionOptionsState) { selectedOption, captionOptions ->
                    val rawOptions = manualOptions ?: captionOptions
                    buildOptions(
                        rawOptions,
                        selectedOption,
                        captionsRepository.getLastCaptionSelection(),
                    )
                },
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList(),
        )
}
