/*
 * Declares an empty internal class with no constructor parameters, members or supertype.
 */
package com.gardenex.audiobooks.player.data.provider

internal class AudiobookSamplePlayerMediaControllerProvider
