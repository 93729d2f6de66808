package com.gardenex.kit.common.data.foreign

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.common.model.LocaleCountry
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implementation of [ForeignModeRepository]. The foreign mode is on while neither the locale nor
 * the server reports the user as Czech; a Czech locale ([observeLocale]) or a Czech server
 * ([observeServerMode]) turns it off.
 *
 * @property localeRepository provides the locale country of the user
 * @property serverModeRepository provides the server country of the user
 */
@Singleton
class ForeignModeRepositoryImpl @Inject constructor(
    internal val localeRepository: LocaleRepository,
    internal val serverModeRepository: UserServerCountryProvider,
) : ForeignModeRepository {

    /**
     * Source that changed the foreign mode.
     */
    enum class ForeignModeSource {
        LOCALE,
        SERVER,
    }

    private val foreignMode = MutableStateFlow(isForeign())

    override val isForeignMode: StateFlow<Boolean> = foreignMode.asStateFlow()

    init {
        CoroutineScope(Dispatchers.Default).launch(context = exceptionHandler) {
            launch { observeLocale() }
            launch { observeServerMode() }
        }
    }

    /**
     * Evaluates the foreign mode again after the [source] changed.
     */
    internal fun updateForeignMode(source: ForeignModeSource) {
        val isForeign = isForeign()
        Timber.d("Foreign mode: $isForeign (source: $source)")
        foreignMode.value = isForeign
    }

    private fun isForeign(): Boolean =
        localeRepository.getLocaleCountry().value !is LocaleCountry.Czech && !serverModeRepository.czechServerFlow.value
}
