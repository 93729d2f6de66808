/*
 * Turns a raw audiobook id into its unique id by delegating to Audiobook.idToUniqueId, with no
 * state or dependencies.
 */
package cz.obdazo.app.audiobook.data.provider

import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import cz.obdazo.app.entities.Audiobook
import javax.inject.Inject

class AudiobookMediaItemIdProviderImpl @Inject constructor() : AudiobookMediaItemIdProvider {

    override fun toUniqueId(id: String): String = Audiobook.idToUniqueId(id)
}
