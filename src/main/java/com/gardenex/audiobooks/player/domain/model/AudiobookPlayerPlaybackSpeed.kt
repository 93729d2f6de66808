package com.gardenex.audiobooks.player.domain.model

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * Playback speeds offered by the player, in the order they are listed to the user.
 *
 * @property value the speed multiplier handed to the player, 1 being the normal speed
 * @property label the speed as shown to the user, without the multiply sign
 */
enum class AudiobookPlayerPlaybackSpeed(
    val value: Float,
    val label: StringDesc,
) {
    SPEED_0_5(0.5f, StringDesc.fromText("0,5")),
    SPEED_0_7(0.7f, StringDesc.fromText("0,7")),
    SPEED_NORMAL(1.0f, StringDesc.fromText("1")),
    SPEED_1_3(1.3f, StringDesc.fromText("1,3")),
    SPEED_1_5(1.5f, StringDesc.fromText("1,5")),
    SPEED_1_7(1.7f, StringDesc.fromText("1,7")),
    SPEED_2(2.0f, StringDesc.fromText("2")),
}
