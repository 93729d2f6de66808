/*
 * Implements every Player method as a one-line pass-through to the player held in a, which is read
 * anew on each call. Nothing is cached here, so every result comes from whichever player a holds
 * at that moment. Changing a, which only this class and its subclasses can do, redirects all later
 * calls at once. State set earlier on the old player, such as surfaces, volume, listeners or the
 * playlist, stays with that player until it is set again on the new one. Arguments pass through
 * unchanged, and no call is queued, reordered or checked here.
 */
package androidx.media3.common

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi

/**
 * A [Player] that forwards every call to the wrapped player [a], like [ForwardingPlayer], except
 * that [a] can be swapped at run time (for example between a local and a cast player).
 *
 * Listeners are added to and removed from [a] as they are, without wrapping, so a subclass that
 * swaps [a] can move the same listener objects over to the new player.
 */
@UnstableApi
open class CompositeForwardingPlayer(
    /**
     * The player that currently receives all calls.
     */
    protected var a: Player,
) : Player {

    /**
     * Gives the looper of the current player; after a swap it can differ from one a caller read
     * earlier, so callers that post to it should read it again.
     */
    override fun getApplicationLooper(): Looper = a.getApplicationLooper()

    /**
     * Registers the listener only on the player held now. Because the object is not wrapped,
     * callbacks come straight from that player, and onEvents receives that player, not this
     * wrapper, as its argument.
     */
    override fun addListener(listener: Player.Listener) {
        a.addListener(listener)
    }

    /**
     * Removes the listener from the current player only; a listener added before a swap and not
     * moved over stays registered on the old player.
     */
    override fun removeListener(listener: Player.Listener) {
        a.removeListener(listener)
    }

    /**
     * Each overload forwards to the same overload of the current player, so how a missing start
     * index, position or resetPosition is treated is left to that player.
     */
    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        a.setMediaItems(mediaItems)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        a.setMediaItems(mediaItems, resetPosition)
    }

    /**
     * startIndex and startPositionMs go through as given; for example, (items, 2, 5000L) starts
     * the third item 5 s in on the current player, with no check or translation here.
     */
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) {
        a.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        a.setMediaItem(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        a.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        a.setMediaItem(mediaItem, resetPosition)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        a.addMediaItem(mediaItem)
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        a.addMediaItem(index, mediaItem)
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        a.addMediaItems(mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        a.addMediaItems(index, mediaItems)
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        a.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        a.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        a.replaceMediaItem(index, mediaItem)
    }

    /**
     * fromIndex and toIndex are handed on untouched, so they refer to the current player's
     * playlist, which after a swap may not match the one the caller saw.
     */
    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) {
        a.replaceMediaItems(fromIndex, toIndex, mediaItems)
    }

    override fun removeMediaItem(index: Int) {
        a.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        a.removeMediaItems(fromIndex, toIndex)
    }

    override fun clearMediaItems() {
        a.clearMediaItems()
    }

    /**
     * Commands come from the current player, so the answer can change when a is swapped, even
     * though this class itself sends no event about it.
     */
    override fun isCommandAvailable(command: Int): Boolean = a.isCommandAvailable(command)

    override fun canAdvertiseSession(): Boolean = a.canAdvertiseSession()

    override fun getAvailableCommands(): Player.Commands = a.getAvailableCommands()

    /**
     * Prepares only the current player; a player swapped in later is not prepared by this call.
     */
    override fun prepare() {
        a.prepare()
    }

    override fun getPlaybackState(): Int = a.getPlaybackState()

    override fun getPlaybackSuppressionReason(): Int = a.getPlaybackSuppressionReason()

    override fun isPlaying(): Boolean = a.isPlaying()

    override fun getPlayerError(): PlaybackException? = a.getPlayerError()

    override fun play() {
        a.play()
    }

    override fun pause() {
        a.pause()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        a.setPlayWhenReady(playWhenReady)
    }

    override fun getPlayWhenReady(): Boolean = a.getPlayWhenReady()

    override fun setRepeatMode(repeatMode: Int) {
        a.setRepeatMode(repeatMode)
    }

    override fun getRepeatMode(): Int = a.getRepeatMode()

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        a.setShuffleModeEnabled(shuffleModeEnabled)
    }

    override fun getShuffleModeEnabled(): Boolean = a.getShuffleModeEnabled()

    override fun isLoading(): Boolean = a.isLoading()

    override fun seekToDefaultPosition() {
        a.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        a.seekToDefaultPosition(mediaItemIndex)
    }

    override fun seekTo(positionMs: Long) {
        a.seekTo(positionMs)
    }

    /**
     * mediaItemIndex indexes the current player's timeline; for example, seekTo(1, 30000L) jumps
     * to the second item 30 s in on whichever player a holds.
     */
    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        a.seekTo(mediaItemIndex, positionMs)
    }

    override fun getSeekBackIncrement(): Long = a.getSeekBackIncrement()

    override fun seekBack() {
        a.seekBack()
    }

    override fun getSeekForwardIncrement(): Long = a.getSeekForwardIncrement()

    override fun seekForward() {
        a.seekForward()
    }

    override fun hasPreviousMediaItem(): Boolean = a.hasPreviousMediaItem()

    override fun seekToPreviousMediaItem() {
        a.seekToPreviousMediaItem()
    }

    override fun getMaxSeekToPreviousPosition(): Long = a.getMaxSeekToPreviousPosition()

    override fun seekToPrevious() {
        a.seekToPrevious()
    }

    override fun hasNextMediaItem(): Boolean = a.hasNextMediaItem()

    override fun seekToNextMediaItem() {
        a.seekToNextMediaItem()
    }

    override fun seekToNext() {
        a.seekToNext()
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        a.setPlaybackParameters(playbackParameters)
    }

    override fun setPlaybackSpeed(speed: Float) {
        a.setPlaybackSpeed(speed)
    }

    override fun getPlaybackParameters(): PlaybackParameters = a.getPlaybackParameters()

    override fun stop() {
        a.stop()
    }

    /**
     * Releases only the player held in a at call time; a player swapped out earlier is not
     * released here.
     */
    override fun release() {
        a.release()
    }

    override fun getCurrentTracks(): Tracks = a.getCurrentTracks()

    override fun getTrackSelectionParameters(): TrackSelectionParameters = a.getTrackSelectionParameters()

    /**
     * The parameters are set on the current player alone and are not kept here for a later player.
     */
    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        a.setTrackSelectionParameters(parameters)
    }

    override fun getMediaMetadata(): MediaMetadata = a.getMediaMetadata()

    override fun getPlaylistMetadata(): MediaMetadata = a.getPlaylistMetadata()

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        a.setPlaylistMetadata(mediaMetadata)
    }

    override fun getCurrentManifest(): Any? = a.getCurrentManifest()

    override fun getCurrentTimeline(): Timeline = a.getCurrentTimeline()

    override fun getCurrentPeriodIndex(): Int = a.getCurrentPeriodIndex()

    /**
     * The window-named getters forward to the same-named methods of the current player rather than
     * to their media-item counterparts.
     */
    override fun getCurrentWindowIndex(): Int = a.getCurrentWindowIndex()

    override fun getCurrentMediaItemIndex(): Int = a.getCurrentMediaItemIndex()

    override fun getNextWindowIndex(): Int = a.getNextWindowIndex()

    override fun getNextMediaItemIndex(): Int = a.getNextMediaItemIndex()

    override fun getPreviousWindowIndex(): Int = a.getPreviousWindowIndex()

    override fun getPreviousMediaItemIndex(): Int = a.getPreviousMediaItemIndex()

    override fun getCurrentMediaItem(): MediaItem? = a.getCurrentMediaItem()

    override fun getMediaItemCount(): Int = a.getMediaItemCount()

    /**
     * No range check is made here; index goes to the current player's getMediaItemAt as given.
     */
    override fun getMediaItemAt(index: Int): MediaItem = a.getMediaItemAt(index)

    override fun getDuration(): Long = a.getDuration()

    override fun getCurrentPosition(): Long = a.getCurrentPosition()

    override fun getBufferedPosition(): Long = a.getBufferedPosition()

    override fun getBufferedPercentage(): Int = a.getBufferedPercentage()

    override fun getTotalBufferedDuration(): Long = a.getTotalBufferedDuration()

    override fun isCurrentWindowDynamic(): Boolean = a.isCurrentWindowDynamic()

    override fun isCurrentMediaItemDynamic(): Boolean = a.isCurrentMediaItemDynamic()

    override fun isCurrentWindowLive(): Boolean = a.isCurrentWindowLive()

    override fun isCurrentMediaItemLive(): Boolean = a.isCurrentMediaItemLive()

    override fun getCurrentLiveOffset(): Long = a.getCurrentLiveOffset()

    override fun isCurrentWindowSeekable(): Boolean = a.isCurrentWindowSeekable()

    override fun isCurrentMediaItemSeekable(): Boolean = a.isCurrentMediaItemSeekable()

    override fun isPlayingAd(): Boolean = a.isPlayingAd()

    override fun getCurrentAdGroupIndex(): Int = a.getCurrentAdGroupIndex()

    override fun getCurrentAdIndexInAdGroup(): Int = a.getCurrentAdIndexInAdGroup()

    override fun getContentDuration(): Long = a.getContentDuration()

    override fun getContentPosition(): Long = a.getContentPosition()

    override fun getContentBufferedPosition(): Long = a.getContentBufferedPosition()

    override fun getAudioAttributes(): AudioAttributes = a.getAudioAttributes()

    /**
     * The volume is applied to the current player only and is not stored, so a player swapped in
     * keeps its own volume.
     */
    override fun setVolume(volume: Float) {
        a.setVolume(volume)
    }

    override fun getVolume(): Float = a.getVolume()

    override fun mute() {
        a.mute()
    }

    override fun unmute() {
        a.unmute()
    }

    override fun clearVideoSurface() {
        a.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        a.clearVideoSurface(surface)
    }

    /**
     * The surface is passed on but not kept; after a swap, the new player gets no surface from
     * this class until one of the set calls is made again.
     */
    override fun setVideoSurface(surface: Surface?) {
        a.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        a.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        a.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        a.setVideoSurfaceView(surfaceView)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        a.clearVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        a.setVideoTextureView(textureView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        a.clearVideoTextureView(textureView)
    }

    /**
     * Video and surface sizes are the ones the current player reports.
     */
    override fun getVideoSize(): VideoSize = a.getVideoSize()

    override fun getSurfaceSize(): Size = a.getSurfaceSize()

    override fun getCurrentCues(): CueGroup = a.getCurrentCues()

    override fun getDeviceInfo(): DeviceInfo = a.getDeviceInfo()

    override fun getDeviceVolume(): Int = a.getDeviceVolume()

    override fun isDeviceMuted(): Boolean = a.isDeviceMuted()

    /**
     * Device volume calls go to the current player, so they act on whatever device that player
     * reports through getDeviceInfo.
     */
    override fun setDeviceVolume(volume: Int) {
        a.setDeviceVolume(volume)
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        a.setDeviceVolume(volume, flags)
    }

    override fun increaseDeviceVolume() {
        a.increaseDeviceVolume()
    }

    override fun increaseDeviceVolume(flags: Int) {
        a.increaseDeviceVolume(flags)
    }

    override fun decreaseDeviceVolume() {
        a.decreaseDeviceVolume()
    }

    override fun decreaseDeviceVolume(flags: Int) {
        a.decreaseDeviceVolume(flags)
    }

    override fun setDeviceMuted(muted: Boolean) {
        a.setDeviceMuted(muted)
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        a.setDeviceMuted(muted, flags)
    }

    /**
     * Both values go to the current player together; handleAudioFocus is not remembered for a
     * player swapped in later.
     */
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        a.setAudioAttributes(audioAttributes, handleAudioFocus)
    }
}
