/*
 * Plays synthesized PCM through an AudioTrack in stream mode. prepare queries the synthesizer's
 * audio format through TtsPlayer.queryParam and turns the code into a sample rate and channel
 * layout. It then sizes the buffer and builds the track at full volume. After that, play, write,
 * pause and release drive the track. Every method tolerates a null track. Thread handling and the
 * pipe come from PlayerBase, which TtsPlayer and PlayerThread run as a thread after prepare and
 * attach.
 */
package com.velvalia.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.velvalia.ejtts.AudioPipe;
import com.velvalia.ejtts.TtsStatus;

/** Android 平台的播放器 */
public class AudioTrackPlayer extends PlayerBase {
    /** 音频播放管道 */
    private AudioTrack track = null;
    /** 串联号, 从0开始. */
    private int sequence = 0;

    /**
     * 构造器.
     * 
     * @param pipe 播放用管道
     * @param ttsPlayer 所属播放器
     */
    public AudioTrackPlayer(AudioPipe pipe, TtsPlayer ttsPlayer) {
        super(pipe, ttsPlayer);
    }

    /**
     * 准备播放.
     * 
     * @return 0
     */
    @Override
    public int prepare() {
        // These starting values are overwritten on every path below, because each switch case and
        // the failure branch set both.
        int sampleRate = 8000;
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;

        TtsStatus status = new TtsStatus();
        // 查询音频编码属性
        int retCode = ttsPlayer.queryParam(7, status, ttsPlayer.getResult().value);

        // The format code arrives in status.value and maps to a sample rate and layout. For
        // example, code 5 gives stereo at 11025 Hz, and code 0 or 4 gives mono at 16000 Hz.
        if (retCode == 0) {
            switch ((int)status.value) {
            case 0:
            case 4:
                sampleRate = 16000;
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                break;
            case 1:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
                sampleRate = 8000;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                sampleRate = 8000;
                break;
            case 3:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
                sampleRate = 16000;
                break;
            case 5:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
                sampleRate = 11025;
                break;
            case 6:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                sampleRate = 11025;
                break;
            case 7:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
                sampleRate = 22050;
                break;
            case 8:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                sampleRate = 22050;
                break;
            case 9:
                channelConfig = 8;
                sampleRate = 44100;
                break;
            case 10:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                sampleRate = 44100;
                break;
            case 11:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                sampleRate = 6000;
                break;
            case 12:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                sampleRate = 8000;
                break;
            case 13:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
                sampleRate = 8000;
                break;
            case 14:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
                sampleRate = 8000;
                break;
            // Unlisted codes, like a failed query below, fall back to mono at 16000 Hz.
            default:
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                sampleRate = 16000;
                break;
            }
        } else {
            sampleRate = 16000;
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        }

        Log.d("TTSCommonPlayer", "arg0 : " + AudioManager.STREAM_MUSIC);
        Log.d("TTSCommonPlayer", "arg1 : " + sampleRate);
        Log.d("TTSCommonPlayer", "arg2 : " + AudioFormat.CHANNEL_OUT_MONO);
        Log.d("TTSCommonPlayer", "arg3 : " + channelConfig);
        Log.d("TTSCommonPlayer", "arg4 : " + (bufferSize * 2));
        Log.d("TTSCommonPlayer", "arg5 : " + AudioTrack.MODE_STREAM);

        // This must follow the switch because the size depends on the chosen rate and layout.
        // buffer gets the minimum size and the track gets four times it, so a 1000-byte minimum
        // gives a 4000-byte track buffer.
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.ENCODING_PCM_16BIT,
                channelConfig);
        buffer = new byte[bufferSize];
        // The track is created for 16-bit PCM on the music stream.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.ENCODING_PCM_16BIT, channelConfig, bufferSize * 4,
                AudioTrack.MODE_STREAM);
        // Starts at full volume. TtsPlayer.speak then applies its stored volume through setVolume.
        track.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());

        // Registers a position listener that holds this player. nextSequence exists for its use.
        track.setPlaybackPositionUpdateListener(new PlaybackPositionListener(this));

        return 0;
    }

    /**
     * 下一个串联号.
     * 
     * @return 串联号
     */
    final int nextSequence() {
        // Post-increment, so the first call returns 0, the next 1, and so on.
        return sequence++;
    }

    @Override
    public int attach(SpeakParams params) {
        return super.attach(params);
    }

    @Override
    public int play() {
        if (null != track) {
            try {
                // A track whose construction failed stays uninitialized, and play on it would
                // throw. The check and the catch both keep a bad track from ending playback with
                // an exception.
                if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                    track.play();
                }
            } catch (IllegalStateException ex) {
                // ignore.. can not play audio
            }
        }
        return 0;
    }

    @Override
    public int write(byte[] buffer, int offset, int length) {
        int ret = 0;

        if (null != track) {
            // AudioTrack.write returns the number of bytes written, or a negative error code. With
            // no track this method reports 0.
            ret = track.write(buffer, offset, length);
        }

        return ret;
    }

    /**
     * @return 释放前的播放状态
     */
    @Override
    public int release() {
        int ret = 0;
        Log.d("TTSCommonPlayer", " >>> stop start");
        if (null != track) {
            // stop runs only while playing. The state read afterwards is returned, so a track that
            // was paused reports paused, and a missing track reports 0.
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                track.stop();
            }
            ret = track.getPlayState();
            track.release();
        }
        return ret;
    }

    public void setVolume(float volume) {
        if (track != null) {
            track.setStereoVolume(volume, volume);
        }
    }

    @Override
    protected int pause() {
        if (null != track) {
            try {
                // Same guard as play: an uninitialized track is left alone, and a late state error
                // is swallowed.
                if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                    track.pause();
                }
            } catch (IllegalStateException ex) {
                // ignore.. can not pause audio
            }
        }
        return 0;
    }
}
