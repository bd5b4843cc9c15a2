package com.wa.status.app.downloader.photo.video.status.view

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

/**
 * The player's events under the names PlayerScreen overrides. Only the video size, the one event
 * the screen acts on, is passed on; the others are left as the empty hooks the screen gives them.
 */
abstract class PlayerEventListener : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) = j(videoSize)

    open fun j(videoSize: VideoSize) {}
    open fun D(reason: Int, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo) {}
    open fun C(deviceInfo: DeviceInfo) {}
    open fun u(volume: Int) {}
    open fun z(timeline: Timeline, reason: Int) {}
    open fun I(reason: Int, playWhenReady: Boolean) {}
    open fun S(playbackState: Int, playWhenReady: Boolean) {}
    open fun c0(skipSilenceEnabled: Boolean) {}
    open fun G(events: Player.Events) {}
    open fun K(parameters: TrackSelectionParameters) {}
    open fun q(cueGroup: CueGroup) {}
    open fun y(availableCommands: Player.Commands) {}
    open fun m(playbackParameters: PlaybackParameters) {}
    open fun f(metadata: Metadata) {}
    open fun N(tracks: Tracks) {}
    open fun U(mediaItem: MediaItem?, reason: Int) {}
    open fun F(mediaMetadata: MediaMetadata) {}
    open fun B(playbackState: Int) {}
    open fun V(error: ExoPlaybackException) {}
    open fun a(isSkipping: Boolean) {}
    open fun M(error: ExoPlaybackException) {}
    open fun L(width: Int, height: Int) {}
    open fun P(isPlaying: Boolean) {}
    open fun onSeekProcessed() {}
}
