/*
 * Builds the media notification's button row for the audiobook player on top of Media3's default
 * provider, which is set up with a fixed notification id, its own channel id and a channel name
 * resource. getMediaButtons checks each player command the session reports as available. It
 * appends previous, rewind, play/pause, forward and next buttons in that order, then appends
 * custom-command buttons from the session layout. Only rewind, play/pause and forward carry
 * compact-view indexes, so the collapsed notification is built from those three.
 */
package com.gardenex.audiobooks.player.data.provider

import android.content.Context
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.google.common.collect.ImmutableList
import cz.vodafone.galerie.R
import androidx.media3.session.R as Media3R

/**
 * [MediaNotification.Provider] implementation for Audiobook Player.
 */
@UnstableApi
class AudiobookMediaNotificationProvider(
  context: Context
) : DefaultMediaNotificationProvider(
  context,
  { 34626 },
  "gardenex_audiobook",
  R.string.notification_channel_audiobook_player
) {

  /**
   * Media control labels.
   */
  private val playDescription by lazy { context.getString(Media3R.string.media3_controls_play_description) }
  // Each label is resolved from Media3's own string resources on first use and then cached, so
  // rebuilding the buttons does not read the resources again.
  private val pauseDescription by lazy { context.getString(Media3R.string.media3_controls_pause_description) }
  private val rewindDescription by lazy { context.getString(Media3R.string.media3_controls_seek_back_description) }
  private val nextDescription by lazy { context.getString(Media3R.string.media3_controls_seek_to_next_description) }
  private val forwardDescription by lazy { context.getString(Media3R.string.media3_controls_seek_forward_description) }
  private val previousDescription by lazy { context.getString(Media3R.string.media3_controls_seek_to_previous_description) }

  // The default provider calls this whenever it rebuilds the notification. A button is added only
  // when its command is in playerCommands, so an empty command set yields only the custom buttons.
  override fun getMediaButtons(
    session: MediaSession,
    playerCommands: Player.Commands,
    customLayout: ImmutableList<CommandButton>,
    showPauseButton: Boolean
  ): ImmutableList<CommandButton> {
    val commandButtons = ImmutableList.Builder<CommandButton>()

    // Previous track command
    if (playerCommands.containsAny(
        Player.COMMAND_SEEK_TO_PREVIOUS,
        Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM
      )) {
      commandButtons.add(
        CommandButton.Builder()
          .setPlayerCommand(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
          .setIconResId(R.drawable.ic_skip_previous_white_36dp)
          .setDisplayName(previousDescription)
          .build()
      )
    }

    // Rewind command
    if (playerCommands.contains(Player.COMMAND_SEEK_BACK)) {
      // Compact index 0 places rewind first in the collapsed view.
      commandButtons.add(
        CommandButton.Builder()
          .setPlayerCommand(Player.COMMAND_SEEK_BACK)
          .setIconResId(R.drawable.ic_skip_previous15_white_36dp)
          .setExtras(bundleOf(COMMAND_KEY_COMPACT_VIEW_INDEX to 0)) // Enable compact view
          .setDisplayName(rewindDescription)
          .build()
      )
    }

    // Play/Pause command
    if (playerCommands.contains(Player.COMMAND_PLAY_PAUSE)) {
      // showPauseButton picks both the icon and the label: true gives the pause pair, false the
      // play pair. Index 1 keeps this button in the middle of the compact view.
      commandButtons.add(
        CommandButton.Builder()
          .setPlayerCommand(Player.COMMAND_PLAY_PAUSE)
          .setIconResId(if (showPauseButton) R.drawable.ic_pause_white_36dp else R.drawable.ic_play_arrow_white_36dp)
          .setExtras(bundleOf(COMMAND_KEY_COMPACT_VIEW_INDEX to 1)) // Enable compact view
          .setDisplayName(if (showPauseButton) pauseDescription else playDescription)
          .build()
      )
    }

    // Forward command
    if (playerCommands.contains(Player.COMMAND_SEEK_FORWARD)) {
      // Index 2 puts forward last in the compact view, after play/pause.
      commandButtons.add(
        CommandButton.Builder()
          .setPlayerCommand(Player.COMMAND_SEEK_FORWARD)
          .setIconResId(R.drawable.ic_skip_next15_white_36dp)
          .setExtras(bundleOf(COMMAND_KEY_COMPACT_VIEW_INDEX to 2)) // Enable compact view
          .setDisplayName(forwardDescription)
          .build()
      )
    }

    // Next track command
    if (playerCommands.containsAny(
        Player.COMMAND_SEEK_TO_NEXT,
        Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM
      )) {
      commandButtons.add(
        CommandButton.Builder()
          .setPlayerCommand(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
          .setIconResId(R.drawable.ic_skip_next_white_36dp)
          .setDisplayName(nextDescription)
          .build()
      )
    }

    // Custom player commands
    customLayout.filter { it.sessionCommand?.commandCode == SessionCommand.COMMAND_CODE_CUSTOM }.iterator()
      .forEach { commandButtons.add(it) }

    // The list keeps insertion order: the built-in buttons come first, then the custom buttons in
    // their layout order. Layout buttons whose session command is missing or has a non-custom code
    // were left out by the filter above.
    return commandButtons.build()
  }
}
