/*
 * Speaks text through an installed speech service. The service must be present at version code 64
 * or later, or no synthesizer is created and ready never becomes true. prepare builds the
 * synthesizer and then its listener. IFlyTekInitListener sets ready later, on another callback.
 * doSpeak starts synthesis and briefly waits for the speak-begin signal. IFlyTekSynthListener
 * reports completion on the main thread.
 */
package com.cyviren.tts;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.iflytek.speech.InitListener;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SpeechUtility;
import com.iflytek.speech.SynthesizerListener;
import com.cyviren.util.AppLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 科大讯飞语音合成引擎
 */
public class IFlyTekTtsPlayer extends TtsPlayerBase {

    /** 需要较长结尾停顿的机型 */
    private static final Set<String> longPauseModels = new HashSet<String>(Arrays.asList(
            "HUAWEI Y300-0000"
            ));

    /**
     * Stays null when the service is not installed. ready stays false in that case, so every
     * method that checks ready skips it.
     */
    protected SpeechSynthesizer synthesizer = null;

    /** 语音引擎是否初始化 */
    boolean ready = false;
    /** 语音合成监听器 */
    protected SynthesizerListener synthListener = null;

    /**
     * Monitor that onSpeakBegin notifies. doSpeak waits on it.
     */
    protected Object speakLock = new Object();
    protected Object completeLock = new Object();

    private InitListener initListener = new IFlyTekInitListener(this);

    public IFlyTekTtsPlayer(Context context, TtsResources resources) {
        super(context, resources);
    }

    @Override
    public void prepare() {
        super.prepare();

        initEngine();
        createListener();
    }

    @Override
    public void release() {
        super.release();
        if (null != synthesizer) {
            // stopSpeaking is used here instead of the ready-gated base path, because the
            // synthesizer can exist before ready is set.
            synthesizer.stopSpeaking(synthListener);
            synthesizer.destory();
        }
    }

    @Override
    public void stopSpeaking() {
        if (ready) {
            synthesizer.stopSpeaking(synthListener);

            // 停止合成后短暂延时
            try {
                // Gives the synthesizer a moment after stopping, before speakWithStream starts the
                // next utterance.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                AppLogger.error("IFlyTekTTS", Log.getStackTraceString(e));
            }
        }
    }

    @Override
    protected void doSpeak(String text, int streamType, TtsCallback callback) {
        if (ready) {
            // 设置参数
            synthesizer.setParameter("voice_name", "xiaoyan");
            synthesizer.setParameter("stream_type", String.valueOf(streamType));

            // The appended commas add trailing pauses, longer for models in longPauseModels, so
            // the end of the sentence is not cut off.
            String postfix = longPauseModels.contains(Build.MODEL) ? " , , , , , , , ," : " , ,";
            synthesizer.startSpeaking(text + postfix, synthListener);
            // Blocks the caller until onSpeakBegin notifies, or for 100 ms at most. If the notify
            // comes before the wait starts, the wait simply runs the full 100 ms.
            synchronized (speakLock) {
                try {
                    speakLock.wait(100); // wait at most 100 ms for starting
                } catch (InterruptedException e) {
                    AppLogger.error("IFlyTekTTS", Log.getStackTraceString(e));
                }
            }
        } else {
            notifyCallback();
        }
    }

    @Override
    public boolean needsEngineUpdate() {
        // Returns true unless a package with this name and version code of 64 or more is
        // installed. For example, version 63 or no package at all gives true.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            if ("com.iflytek.speechcloud".equalsIgnoreCase(packageInfo.packageName)
                    && packageInfo.versionCode >= 64) {
                flag = false;
            }
        }
        return flag;
    }

    private boolean isServiceInstalled() {
        boolean flag = false;
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            if ("com.iflytek.speechcloud".equalsIgnoreCase(packageInfo.packageName)
                    && packageInfo.versionCode >= 64) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private void initEngine() {
        // Same test as needsEngineUpdate, inverted: the synthesizer is built only when the service
        // is present and recent enough.
        if (this.isServiceInstalled()) {
            SpeechUtility.getUtility(context).queryAvailableEngines();
            this.synthesizer = new SpeechSynthesizer(context, this.initListener);
        }
    }

    protected void createListener() {
        synthListener = new IFlyTekSynthListener(this);
    }

}
