/*
 * Implements the sample player controller interface without adding any members of its own.
 */
package com.gardenex.audiobooks.player.data

import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController

class AudiobookSamplePlayerControllerImpl : AudiobookSamplePlayerController
