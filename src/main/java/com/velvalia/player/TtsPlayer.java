/*
 * Drives one speech engine session. initSynthesizer creates the synthesizer, and speak checks its
 * status, allocates a 16 KB pipe, and builds and prepares an AudioTrackPlayer that reads that
 * pipe. A synthesis thread fills the pipe while a playback thread drains it. In MODE_ASYNC the
 * caller's thread starts both threads and joins them. In mode 0, the default because the field
 * starts at 0, a PlayerThread does the same work in the background. When playback finishes, a
 * completion broadcast is sent if a Context was given. stopSynthesis tears down the synthesizer
 * and clears player and status.
 */
package com.velvalia.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.util.Log;

import com.velvalia.ejtts.AudioPipe;
import com.velvalia.ejtts.SynthesisListener;
import com.velvalia.ejtts.TtsStatus;
import com.velvalia.ejtts.TtsSynthesizer;

/** Android 平台的播放器 */
public class TtsPlayer {
    private final String tag = "TTSPlayer";

    /** 成功 */
    public final int RESULT_OK = 0;
    /**
     * Has the same value as RESULT_OK.
     */
    public final int RESULT_NONE = 0;

    public final int MODE_ASYNC = 1;

    public final int MODE_SYNC = 2;

    public final int PRIORITY_HIGH = 3;
    public final int PRIORITY_LOW = 4;
    public final int PRIORITY_NORMAL = 5;

    AudioPipe pipe = null;

    TtsSynthesizer synthesizer = null;
    AudioTrackPlayer player = null;
    /**
     * Starts at 0, which chooses the background PlayerThread path in speak until setMode changes
     * it.
     */
    private int mode;
    private TtsStatus status;

    private Context context;

    public TtsPlayer() {
        super();
    }

    /**
     * @param context 发送播放完成广播用
     */
    public TtsPlayer(Context context) {
        super();
        this.context = context;
    }


    public TtsSynthesizer getSynthesizer() {
        return synthesizer;
    }


    public AudioTrackPlayer getPlayer() {
        return player;
    }

    public TtsStatus getResult() {
        return status;
    }

    public AudioPipe getPipe() {
        return pipe;
    }


    /**
     * The maximum AudioTrack gain. initSynthesizer and unmuting restore it.
     */
    private static final float maxVolume = AudioTrack.getMaxVolume();
    private float volume = maxVolume;

    /**
     * 初始化发音人
     * 
     * @param account 开发者账号
     * @param password 开发者密码
     * @param objectCode 发音人编号
     * @param status 错误描述
     */
    public int initSynthesizer(String account, String password, String objectCode,
            TtsStatus status) {
        // Resets any earlier mute, so a new session starts at full volume.
        volume = maxVolume;
        synthesizer = new TtsSynthesizer();
        final int result = synthesizer.init(account, password, objectCode, status);
        if (result == 0) {
            // Stored only on success. AudioTrackPlayer.prepare later passes getResult().value as
            // the timeout argument to queryParam.
            this.status = status;
        }
        return result;
    }

    public int stopSynthesis(long timeout) {
        if (null == synthesizer) {
            return 5;
        }

        // A synthesizer in state 3 is not destroyed, and 53 is returned. speak returns the same
        // code for that state.
        if (synthesizer.getState() == 3) {
            return 53;
        }

        final int result = synthesizer.destroy(timeout);

        // Clearing these makes speak drop its new pipe, and makes control, flush, queryStatus and
        // seek return RESULT_OK without doing anything.
        synthesizer = null;
        player = null;
        status = null;

        return result;
    }

    public int speak(String speech, SpeakParams config, long timeout) {
        int retCode = RESULT_OK;
        Log.d(tag, "speech = " + speech);
        TtsStatus state = new TtsStatus();

        this.queryStatus(state, timeout);

        // In state 4 the request only flushes the synthesizer and returns RESULT_OK without
        // speaking. States 3 and 5 refuse the request with 53.
        if (state.value == 4L) {
            this.flush(timeout);

        } else if (state.value == 3L) {
            retCode = 53;
        } else if (state.value == 5L) {
            retCode = 53;
        } else {
            // 新建管道
            pipe = new AudioPipe();
            // The pipe is sized at 16384 bytes. Synthesis output passes through it to the player.
            pipe.allocate(16384);// 16K Bytes

            pipe.open();// 启用管道

            // 发音人操作句柄
            if (null == synthesizer) {
                // With no synthesizer, the new pipe is closed, released and dropped, and RESULT_OK
                // is still returned.
                pipe.close();
                pipe.release();
                pipe = null;
            } else {
                synthesizer.setPipe(pipe);
                // 传入回调
                synthesizer.setListener(new SynthesisListener());

                // 新建播放器
                player = new AudioTrackPlayer(pipe, this);
                player.prepare();
                // Applies the stored volume, so a mute set before this call carries over to the
                // new track.
                player.setVolume(volume);
                player.attach(config);

                if (this.mode == MODE_ASYNC) {
                    synthesizer.setText(speech);
                    Thread synthTH = new Thread(synthesizer);
                    // The split mode is set before the synthesis thread starts, so the whole run
                    // uses it.
                    synthesizer.setSplitMode(3L, timeout);
                    Thread playerTH = new Thread(player);

                    // The running flag must be set before the playback thread starts, or its loop
                    // can exit at once.
                    player.setRunning(true);
                    synthTH.start();// 开始合成线程
                    playerTH.start();// 开始播放线程
                    try {
                        synthTH.join();
                    } catch (InterruptedException ex) {
                        // ignore.. join error
                    }
                    // Once synthesis has ended, forcing the pipe closed wakes a reader that is
                    // blocked waiting for more data. Clearing running afterwards lets the playback
                    // loop exit, so the join below can return.
                    pipe.forceClose();// 强制关闭管道, 让播放线程停止等待
                    player.setRunning(false);
                    try {
                        playerTH.join();
                    } catch (InterruptedException ex) {
                        // ignore.. join error
                    }

                    player.release();
                    pipe.close();// 通知播放结束
                    if (this.context != null) {
                        sendCompleteBroadcast();
                    }

                } else if (this.mode == 0) {
                    // The background path: text and split mode are set here, and PlayerThread runs
                    // the synthesize, play and clean-up sequence so that speak returns at once.
                    synthesizer.setText(speech);
                    PlayerThread playerTH = new PlayerThread(this, this.context);
                    synthesizer.setSplitMode(3L, timeout);
                    playerTH.start();
                }
            }
        }

        return retCode;
    }

    public int control(int switchCode, long timeout) {
        if (null == synthesizer) {
            // Each of these pass-through methods reports success when no synthesizer exists,
            // instead of failing.
            return RESULT_OK;
        }
        return synthesizer.control(switchCode, timeout);
    }

    public int flush(long timeout) {
        if (null == synthesizer) {
            return RESULT_OK;
        }
        return synthesizer.flush(timeout);
    }

    public int queryStatus(TtsStatus status, long timeout) {
        if (null == synthesizer) {
            return RESULT_OK;
        }
        return synthesizer.queryStatus(status, timeout);
    }

    public int seek(int seekType, long offset, long timeout) {
        if (null == synthesizer) {
            return RESULT_OK;
        }
        return synthesizer.seek(seekType, offset, timeout);
    }

    public int queryParam(int switchCode, TtsStatus status, long timeout) {
        // Forwards to the synthesizer with no null check, unlike its neighbors.
        return synthesizer.queryParam(switchCode, status, timeout);
    }

    /**
     * 设置播放模式.
     * 
     * @param mode 同步或异步播放
     * @see #MODE_ASYNC
     * @see #MODE_SYNC
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    private void sendCompleteBroadcast() {
        Intent intent = new Intent("com.velvalia.action.OnTTSCompleteBroadcast");
        this.context.sendBroadcast(intent);
    }

    public void setMuted(boolean mute) {
        if (mute) {
            // Mute uses a tiny nonzero gain instead of zero. The value is stored, so later speak
            // calls create their track at the same level.
            volume = 0.00001f;
        } else {
            volume = AudioTrack.getMaxVolume();
        }
        if (player != null) {
            player.setVolume(volume);
        }
    }
}
