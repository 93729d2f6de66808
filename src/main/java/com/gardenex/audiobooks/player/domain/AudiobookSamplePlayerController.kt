package com.gardenex.audiobooks.player.domain

/**
 * Public-facing API for controlling audiobook playback in sample apps.
 */
interface AudiobookSamplePlayerController {
}
