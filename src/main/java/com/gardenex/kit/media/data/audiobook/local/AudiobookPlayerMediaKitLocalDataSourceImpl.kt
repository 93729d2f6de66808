/*
 * Keeps the audiobook player's closed flag in a StateFlow for observers and persists it in
 * application SharedPreferences. The flow is seeded from preferences once, when the instance is
 * created. After that, setIsClosed updates the flow first and then writes to preferences.
 */
package com.gardenex.kit.media.data.audiobook.local

import android.content.SharedPreferences
import androidx.core.content.edit
import com.gardenex.kit.common.di.ApplicationSharedPreferences
import com.gardenex.kit.media.domain.audiobook.local.AudiobookPlayerMediaKitLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AudiobookPlayerMediaKitLocalDataSourceImpl @Inject constructor(
    @ApplicationSharedPreferences private val sharedPreferences: SharedPreferences
) : AudiobookPlayerMediaKitLocalDataSource {

    /**
     * With nothing stored yet, the player counts as closed.
     */
    private val isClosedState =
        MutableStateFlow(sharedPreferences.getBoolean(AudiobookPlayerIsClosedKey, true))

    override fun observeIsClosed(): StateFlow<Boolean> {
        return isClosedState
    }

    override fun setIsClosed(isClosed: Boolean) {
        // Setting the current value again neither emits nor writes. The edit call uses its default
        // apply, so the write happens asynchronously.
        if (isClosedState.value != isClosed) {
            isClosedState.value = isClosed

            sharedPreferences.edit {
                putBoolean(AudiobookPlayerIsClosedKey, isClosed)
            }
        }
    }

    private companion object {

        private const val AudiobookPlayerIsClosedKey = "audiobookPlayer.isClosed"
    }
}
