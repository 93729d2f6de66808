package com.gardenex.audiobooks.player.data.provider.model

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.media3.session.SessionCommand
import cz.vodafone.galerie.R

/**
 * Custom commands of the media session, offered as extra buttons of the media notification and of
 * external controllers.
 *
 * @property sessionCommand the session command sent when the button is pressed
 * @property displayNameResId the button label
 * @property iconResId the button icon
 */
enum class CustomCommand(
    val sessionCommand: SessionCommand,
    @StringRes val displayNameResId: Int,
    @DrawableRes val iconResId: Int,
) {

    /**
     * Seeks back by the player's seek back increment.
     */
    SEEK_BACK(
        SessionCommand("com.gardenex.audiobooks.player.SEEK_BACK", Bundle.EMPTY),
        R.string.media3_controls_seek_back_description,
        R.drawable.ic_skip_previous15_white_36dp,
    ),

    /**
     * Seeks forward by the player's seek forward increment.
     */
    SEEK_FORWARD(
        SessionCommand("com.gardenex.audiobooks.player.SEEK_FORWARD", Bundle.EMPTY),
        R.string.media3_controls_seek_forward_description,
        R.drawable.ic_skip_next15_white_36dp,
    ),
}
