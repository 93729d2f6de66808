/*
 * Declares an empty interface with no members for implementing types.
 */
package com.gardenex.tts.domain.usecase

interface StopBookTextToSpeechIfActiveUseCase
