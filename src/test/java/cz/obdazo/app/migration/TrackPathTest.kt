package cz.obdazo.app.migration

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import cz.obdazo.app.entities.Audiobook
import cz.obdazo.app.entities.Track
import cz.obdazo.app.migration.data.manager.buildTrackPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where the audiobook migration finds a downloaded track of the old app: "<sanitized audiobook id>/<track id>". */
@RunWith(RobolectricTestRunner::class)
class TrackPathTest {

    private val audiobook = Audiobook("12/7", "Kniha").apply {
        volumes = mapOf(
            1 to listOf(Track("t1", "Kapitola 1", 60, "a", null)),
            2 to listOf(Track("t2", "Kapitola 2", 60, "b", null), Track("t3", "Kapitola 3", 60, "c", null)),
        )
    }

    @Test
    fun pathJoinsTheSanitizedAudiobookIdAndTheTrackOfTheDisc() {
        assertEquals("12_7/t1", buildTrackPath(audiobook, DiscTrackIndex(0)))
        // Disc 1 (the second volume) in the high 16 bits, its second track in the low ones.
        assertEquals("12_7/t3", buildTrackPath(audiobook, DiscTrackIndex((1 shl 16) or 1)))
    }

    @Test
    fun unknownTrackHasNoPath() {
        assertThrows(NullPointerException::class.java) { buildTrackPath(audiobook, DiscTrackIndex(5)) }
    }
}
