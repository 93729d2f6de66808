package cz.obdazo.app.host

import android.media.AudioFormat
import android.media.AudioTrack
import android.os.SystemClock
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Part of the host, as the device's audio output: Robolectric's AudioTrack takes every byte at once
 * and reports no playback position, so a player would seem to run through a track as fast as it can
 * write it. Here the playback head moves in the device's time at the track's sample rate while it
 * plays, and never past what was written.
 */
@Implements(AudioTrack::class)
class HostAudioOutput : ShadowAudioTrack() {

    @RealObject
    private lateinit var track: AudioTrack

    private var writtenFrames = 0L
    private var headFrames = 0L
    private var playingSince = -1L

    private fun played(bytes: Int): Int {
        val bytesPerSample = when (track.audioFormat) {
            AudioFormat.ENCODING_PCM_8BIT -> 1
            AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
            AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_32BIT -> 4
            else -> 2
        }
        if (bytes > 0) writtenFrames += bytes / (bytesPerSample * track.channelCount)
        return bytes
    }

    private fun head(): Long = if (playingSince < 0) headFrames
        else minOf(writtenFrames, headFrames + (SystemClock.elapsedRealtime() - playingSince) * track.sampleRate / 1000)

    @Implementation
    override fun native_write_byte(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, format: Int, isBlocking: Boolean): Int =
        played(super.native_write_byte(audioData, offsetInBytes, sizeInBytes, format, isBlocking))

    @Implementation
    override fun native_write_native_bytes(audioData: ByteBuffer, positionInBytes: Int, sizeInBytes: Int, format: Int, blocking: Boolean): Int =
        played(super.native_write_native_bytes(audioData, positionInBytes, sizeInBytes, format, blocking))

    @Implementation
    override fun native_write_native_bytes(audioData: Any, positionInBytes: Int, sizeInBytes: Int, format: Int, blocking: Boolean): Int =
        played(super.native_write_native_bytes(audioData, positionInBytes, sizeInBytes, format, blocking))

    @Implementation
    protected fun native_start() {
        if (playingSince < 0) playingSince = SystemClock.elapsedRealtime()
    }

    @Implementation
    protected fun native_pause() {
        headFrames = head()
        playingSince = -1
    }

    @Implementation
    protected fun native_stop() = native_pause()

    @Implementation
    protected fun native_flush() {
        writtenFrames = headFrames
    }

    @Implementation
    protected fun native_get_position(): Int = head().toInt()

    // Robolectric's own play, flush and head position, which the platform's AudioTrack calls instead of the native ones.

    @Implementation
    override fun play() {
        super.play()
        native_start()
    }

    @Implementation
    override fun flush() {
        super.flush()
        native_flush()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = native_get_position()
}
