/*
 * Supplies the custom command buttons for the audiobook player. It builds them once, from the
 * CustomCommand entries, when isSdkAtLeast33 holds, and otherwise exposes an empty list.
 */
package com.gardenex.audiobooks.player.data.provider

import android.content.Context
import androidx.media3.session.CommandButton
import com.gardenex.audiobooks.player.data.provider.model.CustomCommand
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.kit.common.extension.isSdkAtLeast33
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Audiobook player custom commands provider implementation.
 */
internal class CustomCommandsProviderImpl @Inject constructor(
  @ApplicationContext private val context: Context
): CustomCommandsProvider {

  /**
   * Custom command buttons.
   */
  private val commandButtons = if (isSdkAtLeast33) {
    // Builds one button per entry, in declaration order, and resolves each display name through
    // the context at construction.
    CustomCommand.values().map {
      CommandButton.Builder()
        .setDisplayName(context.getString(it.displayNameResId))
        .setSessionCommand(it.sessionCommand)
        .setIconResId(it.iconResId)
        .build()
    }
  } else listOf()

  /**
   * Returns the same list on every call.
   */
  override fun getCommandButtons() = commandButtons
}
