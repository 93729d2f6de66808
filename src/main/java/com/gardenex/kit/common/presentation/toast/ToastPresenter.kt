package com.gardenex.kit.common.presentation.toast

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Takes the application context rather than an activity context.
 */
class ToastPresenter @Inject constructor(
    @ApplicationContext private val applicationContext: Context
) {

}
