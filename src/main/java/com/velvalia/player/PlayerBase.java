/*
 * Base of the TTS players. A subclass must fill bufferSize and buffer in prepare before run,
 * because the loop reads into them. run then starts output and copies every chunk read from the
 * pipe to write. running is volatile because another thread changes it while the loop checks it.
 */
package com.velvalia.player;

import com.velvalia.ejtts.AudioPipe;

/**
 * 播放器基类: 播放线程从管道读取合成的音频并交给具体播放器输出.
 */
public abstract class PlayerBase implements Runnable {
    /** 音频来源管道 */
    private final AudioPipe pipe;
    /** 所属播放器 */
    protected final TtsPlayer ttsPlayer;
    /** 每次从管道读取的字节数, 由 prepare 设定 */
    protected int bufferSize = 0;
    /** 读取缓冲, 由 prepare 分配 */
    protected byte[] buffer = null;
    /** 播放参数 */
    private SpeakParams params = null;
    /** 是否仍有输入 */
    private volatile boolean running = false;

    /**
     * 构造器.
     * 
     * @param pipe 播放用管道
     * @param ttsPlayer 所属播放器
     */
    public PlayerBase(AudioPipe pipe, TtsPlayer ttsPlayer) {
        this.pipe = pipe;
        this.ttsPlayer = ttsPlayer;
    }

    /** 准备播放 (设定 bufferSize 和 buffer). */
    public abstract int prepare();

    /** 开始播放. */
    public abstract int play();

    /** 输出音频数据. */
    public abstract int write(byte[] buffer, int offset, int length);

    /** 释放播放器. */
    public abstract int release();

    /** 暂停播放. */
    protected abstract int pause();

    /**
     * 设定本次播放的参数.
     * 
     * @return 0
     */
    public int attach(SpeakParams params) {
        this.params = params;
        return 0;
    }

    /**
     * 设定是否仍有输入. 停止后管道中余下的音频仍会播放完.
     */
    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * 播放线程: 读取管道直到其结束 (强制关闭且读空), 每块写给播放器.
     */
    @Override
    public void run() {
        play();
        int count;
        // The loop goes on while a read returns 0 or more, or while running is true. It ends only
        // when running is false and a read returns a negative count. Reads of 0 bytes are skipped.
        while ((count = pipe.read(buffer, 0, bufferSize)) >= 0 || running) {
            if (count > 0) {
                write(buffer, 0, count);
            }
        }
    }
}
