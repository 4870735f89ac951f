package com.cyviren.tts;

import android.content.Context;
import android.media.AudioManager;

/**
 * Android 语音合成播放引擎
 */
public abstract class TtsPlayerBase {

    /** 回调 */
    protected TtsCallback callback = null;
    /** 应用上下文 */
    protected Context context = null;
    /** 本地化字符串资源 */
    protected TtsResources resources = null;

    /**
     * 初始化Tts播放引擎.
     * 
     * @param context 应用上下文
     * @param resources 本地化字符串资源
     */
    public TtsPlayerBase(Context context, TtsResources resources) {
        this.context = context;
        this.resources = resources;
    }

    /**
     * 准备.
     */
    public void prepare() {
    }

    /**
     * 析构前调用.
     */
    public void release() {
        // Subclasses that override release must call this so that current speech stops.
        stopSpeaking();
    }

    /**
     * 重新初始化引擎 (例如语音引擎安装之后).
     */
    public void reinitialize() {
        release();
        prepare();
    }

    /**
     * 停止合成语音.
     */
    public abstract void stopSpeaking();

    /**
     * 全局资源.
     * 
     * @return 本地化字符资源
     */
    public TtsResources getResources() {
        return resources;
    }

    /**
     * 合成语音并由指定 的输出流进行播放.
     * 
     * @param text 要播放的文字
     * @param stream 播放使用的输出流
     * @param callback 播放完成回调
     */
    public void speakWithStream(String text, int stream, TtsCallback callback) {
        // Stops first and then swaps the callback. notifyCallback always uses the current one, so
        // a late completion from stopped speech can reach the new callback.
        stopSpeaking();
        setCallback(callback);
        // Null or empty text completes synchronously on the caller's thread, before this method
        // returns.
        if (null == text || text.isEmpty()) {
            notifyCallback();
        } else {
            doSpeak(text, stream, callback);
        }
    }

    /**
     * 合成语音并播放.
     * 
     * @param text 要播放的文字
     * @param callback 播放完成回调
     */
    public void speakText(String text, TtsCallback callback) {
        speakWithStream(text, AudioManager.STREAM_MUSIC, callback);
    }

    /**
     * 播放资源.
     * 
     * @param id 资源编号
     * @param callback 播放完成回调
     */
    public void speakResource(int id, TtsCallback callback) {
        // Goes through speakText, so resource strings always play on STREAM_MUSIC.
        final String text = resources.getString(id);
        speakText(text, callback);
    }

    /**
     * 设置回调.
     * 
     * @param callback 播放完成回调
     */
    public void setCallback(TtsCallback callback) {
        this.callback = callback;
    }

    /**
     * 合成语音实际处理.
     * 
     * @param text 要播放的文字
     * @param stream 播放使用的输出流
     * @param callback 播放完成回调
     */
    protected void doSpeak(String text, int stream, TtsCallback callback) {
        // The default engine speaks nothing and completes at once.
        notifyCallback();
    }

    /**
     * 通知完成回调.<br/>
     * speak*()会在调用完成回调前设置回调, 再次调用将取消之前的回调
     */
    protected void notifyCallback() {
        // The callback is not cleared after it fires, so a second notify calls it again.
        if (null != callback) {
            callback.onComplete();
        }
    }

    /**
     * 是否要升级.
     * 
     * @return 是否需要升级的判断结果
     */
    public boolean needsEngineUpdate() {
        // The base engine never asks for an update.
        return false;
    }
}
