/*
 * Exercises SpeechPlayersExample's two players without the app's own startup. The iflytek test
 * installs the engine package so no engine update is needed, then checks that the stream type
 * reaches the synthesizer and that the callback waits for the looper. The embedded test captures
 * every byte written to any AudioTrack and counts the end-of-speech broadcast, polling because
 * synthesis finishes on another thread.
 */
package com.cyviren.tts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechPlayersExampleTest {

    @Test
    public void iflytekPlayerSpeaksThroughTheEngineAndFiresTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.iflytek.speechcloud";
        engine.versionCode = 64;
        shadowOf(app.getPackageManager()).installPackage(engine);
        SpeechPlayersExample example = new SpeechPlayersExample(app);
        assertEquals(false, example.iflytek.needsEngineUpdate());
        // Runs whatever the player posted to the main looper while being built, before it is asked
        // to speak.
        shadowOf(Looper.getMainLooper()).idle();
        int[] done = new int[1];

        example.iflytek.speakWithStream(SpeechPlayersExample.SENTENCE, AudioManager.STREAM_RING, () -> done[0]++);
        assertEquals(String.valueOf(AudioManager.STREAM_RING), example.iflytek.synthesizer.getParameter("stream_type"));
        assertEquals(0, done[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done[0]);
    }

    @Test
    public void embeddedPlayerWritesEverySampleToTheTrackAndBroadcastsTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The listener is called from the thread writing the track, so the buffer is guarded by
        // its own lock, and the read below uses the same lock.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (written) {
                written.write(data, 0, data.length);
            }
        });
        int[] ended = new int[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ended[0]++;
            }
        }, new IntentFilter("com.velvalia.action.OnTTSCompleteBroadcast"), Context.RECEIVER_EXPORTED);

        assertEquals(0, new SpeechPlayersExample(app).speakWithEmbedded());
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // a broadcast sent from the synthesis thread gets delivered.
        for (int i = 0; i < 500 && ended[0] == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ended[0]);
        // The synthesizer stand-in makes 20 ms of 16 kHz 16-bit mono PCM for each character.
        synchronized (written) {
            // 20 ms at 16000 samples/s is 320 samples; at 2 bytes each that is 640 bytes per
            // character.
            assertEquals(SpeechPlayersExample.SENTENCE.length() * 640, written.size());
        }
    }
}
