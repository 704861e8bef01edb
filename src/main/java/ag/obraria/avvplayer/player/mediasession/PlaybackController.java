/*
 * Declares the core commands that MediaSession inherits: load, transport, seeking, speed, playback
 * position options and track selection. seekTo takes an absolute time in milliseconds, while the
 * seek and skip methods after it take a millisecond offset.
 */
package ag.obraria.avvplayer.player.mediasession;

import ag.obraria.avvplayer.player.playbackoptions.PlayPosition;
import ag.obraria.avvplayer.player.tracks.AudioTrack;
import ag.obraria.avvplayer.player.tracks.TextTrack;
import ag.obraria.avvplayer.player.tracks.VideoTrack;

import org.jetbrains.annotations.NotNull;

/** Core playback commands. */
public interface PlaybackController {
    void load();
    void play();
    void pause();
    void stop();

    /**
     * The absolute target here contrasts with the relative deltas below.
     */
    void seekTo(long timeMs);
    void seekRelative(long deltaMs);
    void skipForward(long deltaMs);
    void skipBackward(long deltaMs);

    void setPlaybackSpeed(double speed);

    boolean isPlaying();

    void setPlaybackOptions(@NotNull PlayPosition playPosition);
    
    void selectAudioTrack(@NotNull AudioTrack track);
    void selectTextTrack(@NotNull TextTrack track);
    void selectVideoTrack(@NotNull VideoTrack track);
}
