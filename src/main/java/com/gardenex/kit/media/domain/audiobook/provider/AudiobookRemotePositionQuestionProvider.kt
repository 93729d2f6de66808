/*
 * Says whether to use the remote position; the answer may be null.
 */
package com.gardenex.kit.media.domain.audiobook.provider

interface AudiobookRemotePositionQuestionProvider {

    fun shouldUseRemotePosition(): Boolean?
}
