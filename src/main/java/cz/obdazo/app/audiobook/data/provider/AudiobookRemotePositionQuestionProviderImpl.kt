/*
 * Answers false on every call and never null, so no lookup is ever done for this question.
 */
package cz.obdazo.app.audiobook.data.provider

import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import javax.inject.Inject

class AudiobookRemotePositionQuestionProviderImpl @Inject constructor() :
    AudiobookRemotePositionQuestionProvider {

    override fun shouldUseRemotePosition(): Boolean? = false
}
