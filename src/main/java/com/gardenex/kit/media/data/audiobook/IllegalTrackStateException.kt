package com.gardenex.kit.media.data.audiobook

/**
 * Thrown when an audiobook has no track where a disc-track index points, so it can't be mapped
 * for the player.
 */
class IllegalTrackStateException(message: String) : IllegalStateException(message)
