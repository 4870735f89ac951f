/*
 * Carries no data of its own; an empty instance is what attach receives.
 */
package com.velvalia.player;

/**
 * 一次播放的参数, 由 TtsPlayer.speak 交给播放器的 attach.
 */
public class SpeakParams {

    public SpeakParams() {
    }
}
