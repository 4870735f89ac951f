/*
 * Checks the real app's speech player: a prompt resource formatted with a name is spoken as the
 * full sentence. The completion callback runs only once the main looper is idled, never inside
 * speakText.
 */
package com.cyviren.tts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.vdrivo.ResourceIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The speech player of the real app (its builder's AndroidTtsPlayer). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class AndroidTtsPlayerTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    @Test
    public void formattedPromptIsSpokenAndCallbackFiresWhenDone() {
        TtsPlayerBase player = phone.launch().getTtsPlayer();
        // A one-element array lets the lambda count calls, because captured locals must be
        // effectively final.
        int[] done = new int[1];

        player.speakText(player.getResources().getString(ResourceIds.tts_incoming_call, "Alice"), () -> done[0]++);
        assertEquals("Incoming call from Alice", RunningApp.spoken());
        assertEquals(0, done[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done[0]);
    }
}
