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

    /**
     * The application context the toasts are made with.
     */
    val context: Context
        get() = applicationContext
}
