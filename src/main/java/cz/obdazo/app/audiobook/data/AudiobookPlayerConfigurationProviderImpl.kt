/*
 * Supplies the audiobook player's settings: cast options, buffering durations, HTTP track ids, the
 * permanent download cache and the login-driven connector. Track ids are namespaced per user by
 * prefixing the id of the current user, read from the user repository's current value, so that
 * downloads of different accounts stay apart. The cache side also rebuilds such ids from a request
 * URI and filters stored downloads down to those of the signed-in user.
 */
package cz.obdazo.app.audiobook.data

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.data.model.TrackPayloadData
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.common.data.serialization.json
import com.gardenex.kit.common.extension.getFirstQueryParameter
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.media.di.AudiobooksPermanentCacheDir
import cz.obdazo.app.data.model.DetailsRequestDto
import cz.obdazo.app.user.domain.UserRepository
import java.io.File
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.builtins.nullable
import timber.log.Timber

class AudiobookPlayerConfigurationProviderImpl @Inject constructor(
    @AudiobooksPermanentCacheDir
    private val permanentCacheDir: File,
    private val device: Device,
    internal val userRepository: UserRepository,
) : AudiobookPlayerConfigurationProvider {

    /**
     * The getter reads castOptions at call time, so it works even though that field is declared
     * further down.
     */
    override val cast: AudiobookPlayerConfigurationProvider.Cast
        get() = castOptions

    override fun getSessionActivity() {}

    override val cacheSize: Duration = 15.seconds

    override val bufferDuration: Duration = 15.seconds

    override val httpDataSource = object : AudiobookPlayerConfigurationProvider.HttpDataSource {

        // Resolves the current user id on demand.
        override val userIdProvider: () -> String? = { currentUserId() }

        override fun getUserTrackId(trackId: String): TrackDownloadId {
            val userId = currentUserId()
            return TrackDownloadId(prefixWithUserId(trackId, userId))
        }
    }

    override val permanentCache = object : AudiobookPlayerConfigurationProvider.PermanentCache {

        override val cacheDir = permanentCacheDir

        // Downloads are kept on every device type except TV.
        override val keepCache = device !is Device.Tv

        // Example: a details value decoding to track id abc, with user_id=42, yields 42-abc. A
        // missing details value yields null, and so does an undecodable one, which is also logged.
        // The prefix comes from the URI's own user_id, not the current user.
        override fun getTrackId(uri: Uri): String? {
            val details = uri.getFirstQueryParameter("details")
            val trackId = details?.let { value ->
                val dto = try {
                    json.decodeFromString(DetailsRequestDto.serializer().nullable, value)
                } catch (exception: Exception) {
                    Timber.e(exception)
                    null
                }

                dto?.trackId?.let { id ->
                    val userId = uri.getFirstQueryParameter("user_id")
                    prefixWithUserId(id.value, userId)
                }
            }
            return trackId
        }

        override fun getUserTrackId(trackId: String): String {
            val userId = currentUserId()
            return prefixWithUserId(trackId, userId)
        }

        // Keeps only the tracks whose download id starts with the current user's id, ignoring case.
        override val downloadedTrackFilter: (Pair<TrackDownloadId, TrackPayloadData>) -> TrackPayloadData? =
            { (trackId, payload) ->
                val userId = currentUserId()
                if (userId != null && trackId.value.startsWith("$userId-", ignoreCase = true)) payload else null
            }
    }

    private val castOptions = AudiobookCastOptions()

    /**
     * Built with this after userRepository is set, because the connector reads the repository in
     * its own initializer.
     */
    override val connector = AudiobookConnector(this)

    private fun currentUserId(): String? =
        userRepository.observeUser()
            .value
            ?.id
            ?.toString()

    /**
     * With user 42 and id abc this gives 42-abc; with no user the id comes back unchanged.
     */
    private fun prefixWithUserId(id: String, userId: String?): String =
        if (userId != null) "$userId-$id"
        else id
}
