package com.cyviren.tts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.cyviren.vdrivo.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidTtsPlayerTest {

    @Test
    public void formattedPromptIsSpokenAndCallbackFiresWhenDone() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidTtsPlayer player = new AndroidTtsPlayer(app, new TtsResources(app));
        player.prepare();
        shadowOf(player.engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        int[] done = new int[1];

        player.speakText(player.getResources().getString(ResourceIds.tts_incoming_call, "Alice"), () -> done[0]++);
        assertEquals("Incoming call from Alice", shadowOf(player.engine).getLastSpokenText());
        assertEquals(0, done[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done[0]);
    }
}
