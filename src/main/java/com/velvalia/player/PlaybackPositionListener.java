/*
 * Logs each marker and periodic position callback of an AudioTrack under the tag TTSCommonPlayer.
 * Each log line takes the next number from the owning AudioTrackPlayer, so both kinds of callback
 * draw on one counter.
 */
package com.velvalia.player;

import android.media.AudioTrack;
import android.util.Log;

/**
 * 播放位置监听: 每个通知取播放器的下一个串联号.
 */
class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    private final AudioTrackPlayer player;

    PlaybackPositionListener(AudioTrackPlayer player) {
        this.player = player;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        Log.d("TTSCommonPlayer", "marker " + player.nextSequence());
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        Log.d("TTSCommonPlayer", "period " + player.nextSequence());
    }
}
