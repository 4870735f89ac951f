package com.velvalia.player;

import android.content.Context;
import android.content.Intent;

import com.velvalia.ejtts.AudioPipe;
import com.velvalia.ejtts.TtsSynthesizer;

/**
 * 播放线程
 */
class PlayerThread extends Thread {
    private final String tag = "TTSPlayerThread";

    public PlayerThread() {
    }

    public PlayerThread(TtsPlayer ttsPlayer, Context context) {
        super();
        this.player = ttsPlayer;
        this.context = context;
    }

    private Context context;

    private TtsPlayer player;

    /**
     * Synthesis and playback run on two further threads, and this thread blocks on them instead of
     * the caller of speak. Like the synchronous branch of speak, it then releases the track and
     * closes the pipe.
     */
    @Override
    public void run() {
        super.run();
        // Uses the synthesizer, player and pipe that speak set up before starting this thread, so
        // all three must be non-null.
        TtsSynthesizer synthesizer = player.getSynthesizer();
        AudioTrackPlayer audioTrackPlayer = player.getPlayer();
        AudioPipe pipe = player.getPipe();
        Thread synthTH = new Thread(synthesizer);
        Thread playerTH = new Thread(audioTrackPlayer);

        audioTrackPlayer.setRunning(true);
        synthTH.start();// 开始合成线程
        playerTH.start();// 开始播放线程
        try {
            synthTH.join();
        } catch (InterruptedException ex) {
            // ignore.. join error
        }
        pipe.forceClose();// 强制关闭管道, 让播放线程停止等待
        audioTrackPlayer.setRunning(false);
        try {
            playerTH.join();
        } catch (InterruptedException ex) {
            // ignore.. join error
        }
        audioTrackPlayer.release();
        pipe.close();
        if (this.context != null) {
            sendCompleteBroadcast();
        }
    }

    private void sendCompleteBroadcast() {
        Intent intent = new Intent("com.velvalia.action.OnTTSCompleteBroadcast");
        this.context.sendBroadcast(intent);
    }

}
