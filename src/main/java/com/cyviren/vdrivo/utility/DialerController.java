/*
 * Listens to telephony call states to drive hands-free calls. When a call rings it turns
 * speakerphone on, raises the music and voice-call volumes to maximum and, half a second later,
 * starts speaking the caller's name, repeating it each second while the phone still rings. Going
 * off-hook stops the speech, restores the ringer and, on models listed in forceRouteModels, forces
 * call audio to Bluetooth SCO. Going idle undoes that routing, reports to the placeCall callback
 * and sends any SMS deferred during the call. register() saves the volumes that unregister()
 * restores; PendingSpeakRunnable and SpeechCallbackHandler call back into this instance.
 */
package com.cyviren.vdrivo.utility;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioSystem;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.util.AppLogger;
import com.cyviren.util.ContactResolver;
import com.cyviren.vdrivo.RawIds;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.sms.SmsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DialerController extends PhoneStateListener {

    /**
     * Build.MODEL values whose call audio routeAudioToBluetooth forces to Bluetooth SCO when a
     * call is answered.
     */
    protected static final Set<String> forceRouteModels = new HashSet<String>(Arrays.asList("MI 2S"));

    protected Context context = null;
    protected boolean registered = false;

    protected String incomingName = null;
    protected String incomingSpeech = null;
    /**
     * -1 until register() saves the real levels.
     */
    protected int savedMusicVolume = -1;
    protected int savedRingVolume = -1;
    protected boolean savedSpeakerphone = false;
    protected int savedRingerMode = AudioManager.RINGER_MODE_NORMAL;
    /**
     * True from ringing until restoreRinger puts speakerphone and ringer mode back; it stops
     * restoreRinger from writing values that were never saved.
     */
    protected boolean ringtoneSilenced = false;
    protected AudioManager audioManager = null;
    protected boolean callAnswered = false;
    protected int callState = TelephonyManager.CALL_STATE_IDLE;

    protected CallEndListener callback = null;
    protected String outgoingNumber = null;

    protected TtsPlayerBase speech = null;
    protected boolean callActive = false;

    private MediaPlayer silencePlayer = null;

    /**
     * Set only while forced routing is applied, so restoreAudioForMi2s undoes it once.
     */
    protected boolean mi2sRouted = false;
    /**
     * Set by deferSmsIfCallActive and consumed on the next idle state.
     */
    protected boolean pendingSms = false;
    
    protected ArrayList<CallStateListener> callStateListeners = null;

    public DialerController(Context context, TtsPlayerBase tts) {
        this.context = context;
        this.speech = tts;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        callStateListeners = new ArrayList<CallStateListener>();
    }

    public void register() {
        AppLogger.debug("DialerController", "Register");
        if (!registered) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // From here on onCallStateChanged receives call state changes, until unregister passes
            // LISTEN_NONE.
            tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);

            // save music and call volume
            saveVolumes();

            // One second of silence played on the music stream when a call ends; it may be null,
            // and every use checks for that.
            silencePlayer = MediaPlayer.create(context, RawIds.silence_1sec);
            if (silencePlayer != null) {
                silencePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            registered = true;
        } else {
            AppLogger.debug("DialerController", "Already registered");
        }
    }

    public void unregister() {
        AppLogger.debug("DialerController", "unregister, restore ringtone and volume");
        if (registered) {
            // Restores routing first, then ringer and speakerphone, then the volumes saved in
            // register().
            restoreAudioForMi2s();
            restoreRinger();
            restoreVolumes();

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_NONE);

            if (silencePlayer != null) {
                silencePlayer.release();
                silencePlayer = null;
            }

            // Cleared last because restoreRinger acts only while registered is true.
            registered = false;
        }
    }

    public void placeCall(String number, CallEndListener callback) {
        AppLogger.debug("DialerController", "OUTGOING :" + number);
        // Kept until idle so the callback can report which number the call was to.
        outgoingNumber = number;
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        AppLogger.debug("DialerController", "Phone call state=" + state + " incoming number: " + incomingNumber);
        // Stored before listeners run, so getCallState already returns the new state inside them.
        callState = state;
        
        for (CallStateListener listener: callStateListeners) {
            listener.onCallStateChanged(state);
        }

        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                callActive = true;
                // A second call ringing while one is answered leaves the current audio and
                // announcement state untouched.
                if (callAnswered) {
                    AppLogger.debug("DialerController", "Incoming call in calling state, do not speak incoming contact");
                } else {
                    incomingName = incomingNumber;
                    String incoming = incomingName;
                    // Example: a withheld number arrives as null or empty and is announced with
                    // the unknown-caller string instead of a contact lookup.
                    if (incoming == null || incoming.isEmpty()) {
                        incomingName = context.getString(ResourceIds.unknown_incoming_call);
                        incoming = incomingName;
                    } else {
                        incoming = ContactResolver.resolveContactName(context, incoming);
                    }
                    incomingSpeech = speech.getResources().getString(ResourceIds.tts_incoming_call, incoming);
                    ringtoneSilenced = true;
                    // Saved before any change so restoreRinger can put it back on off-hook or
                    // idle.
                    savedRingerMode = audioManager.getRingerMode();

                    AppLogger.debug("DialerController", "INCOMING call, silent ringtone and change volume to max");
                    audioManager.setSpeakerphoneOn(true);
                    setVolumesToMax();

                    Handler handler = new Handler();
                    // speakIncomingCall rechecks the live telephony state, so a call answered or
                    // ended within the 500 ms delay is not announced.
                    handler.postDelayed(new PendingSpeakRunnable(this), 500);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // Plays silence on the music stream after each call, only while registered,
                // because unregister releases the player.
                if (registered && silencePlayer != null) {
                    silencePlayer.start();
                }
                AppLogger.debug("DialerController", "IDLE, restore ringtone");
                restoreAudioForMi2s();
                restoreRinger();
                AppLogger.debug("DialerController", "music volume: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                // Called before the fields below are cleared, because it reads outgoingNumber,
                // callAnswered and callActive.
                notifyCallback();
                callActive = false;
                callAnswered = false;
                // Stops any announcement still playing; the repeat chain also ends because the
                // phone no longer rings.
                speech.stopSpeaking();
                incomingName = null;
                outgoingNumber = null;
                incomingSpeech = null;
                callback = null;
                // speak pending sms now
                if (pendingSms) {
                    AppLogger.debug("DialerController", "Has pending SMS in IDLE state, speak it");
                    SmsService.getInstance().sendSmsReceivedBroadcast();
                    pendingSms = false;
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                AppLogger.debug("DialerController", "ANSWERED, restore ringtone");
                if (registered && silencePlayer != null) {
                    // Stops the post-call silence if a new call is answered while it is still
                    // playing.
                    if (silencePlayer.isPlaying()) {
                        silencePlayer.stop();
                    }
                }
                restoreRinger();
                // Does anything only on models in forceRouteModels and only while registered.
                routeAudioToBluetooth();
                callActive = true;
                callAnswered = true;
                speech.stopSpeaking();
                incomingSpeech = null;
                break;
        }
    }

    protected void notifyCallback() {
        if (callback != null) {
            callback.onCallEnded(outgoingNumber, callAnswered);
        }
        // The UI is toggled only when a call was active, so an idle event with no call before it
        // does nothing here.
        if (callActive && registered) {
            VDrivoService svc = VDrivoService.getInstance();
            if (svc != null) {
                svc.showOrToggleUi();
            }
        }
    }

    /**
     * Undoes routeAudioToBluetooth: clears the forced communication route, marks the earpiece
     * connected again and, if A2DP is on, forces media back to it. It is synchronized with
     * routeAudioToBluetooth because both read and write mi2sRouted.
     */
    protected synchronized void restoreAudioForMi2s() {
        if (mi2sRouted) {
            mi2sRouted = false;
            AppLogger.debug("DialerController", "restore audio setting for MI 2S");
            AudioSystem.setForceUse(
                    AudioSystem.FOR_COMMUNICATION,
                    AudioSystem.FORCE_NONE
                    );
            setDeviceConnectionState(
                    AudioSystem.DEVICE_OUT_EARPIECE,
                    1,
                    ""
                    );
            if (audioManager.isBluetoothA2dpOn()) {
                AudioSystem.setForceUse(
                        AudioSystem.FOR_MEDIA,
                        AudioSystem.FORCE_BT_A2DP
                        );
            }
        }
    }

    /**
     * Turns SCO off, marks the earpiece disconnected, forces communication to SCO, then turns SCO
     * back on; mi2sRouted lets restoreAudioForMi2s undo this later.
     */
    protected synchronized void routeAudioToBluetooth() {
        // check if the device needs to force route to bluetooth
        if (forceRouteModels.contains(Build.MODEL)) {
            if (registered) {
                mi2sRouted = true;
                AppLogger.debug("DialerController", "answer incoming call, force route to bluetooth for MI 2S");
                audioManager.setBluetoothScoOn(false);
                setDeviceConnectionState(
                        AudioSystem.DEVICE_OUT_EARPIECE,
                        0,
                        ""
                        );
                AudioSystem.setForceUse(
                        AudioSystem.FOR_COMMUNICATION,
                        AudioSystem.FORCE_BT_SCO
                        );
                audioManager.setBluetoothScoOn(true);
            }
        }
    }

    /**
     * The old platform's three-argument AudioSystem call (the MI 2S), reached by reflection since
     * newer platforms no longer have it.
     */
    private static void setDeviceConnectionState(int device, int state, String address) {
        try {
            // Any failure, including the method being absent, is only logged, and routing carries
            // on without the earpiece change.
            AudioSystem.class.getMethod("setDeviceConnectionState", int.class, int.class, String.class)
                    .invoke(null, device, state, address);
        } catch (Exception e) {
            AppLogger.error("DialerController", e.toString());
        }
    }

    /**
     * Also records the speakerphone state, which restoreRinger later puts back.
     */
    protected void saveVolumes() {
        savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // savedRingVolume holds the voice-call stream level, matching what restoreVolumes writes
        // back.
        savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        savedSpeakerphone = audioManager.isSpeakerphoneOn();

        setVolumesToMax();
    }

    protected void restoreVolumes() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedRingVolume, 0);
    }

    protected void setVolumesToMax() {
        // Flag 0 shows no volume UI and plays no sound for the change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        AppLogger.debug("DialerController", "setStreamVolume2Max: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    protected void restoreRinger() {
        // Needs both flags: nothing is restored unless a ringing call saved the values while
        // registered.
        if (registered && ringtoneSilenced) {
            // restore speakerphone and the ringer mode saved when the call rang
            audioManager.setSpeakerphoneOn(savedSpeakerphone);
            audioManager.setRingerMode(savedRingerMode);
            ringtoneSilenced = false;
        }
    }

    protected void speakIncomingCall() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Rechecks the live state because this runs delayed from PendingSpeakRunnable and
        // SpeakRetryRunnable; once the call is answered or ends, the repeat chain stops.
        if (telephony != null && telephony.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            // Spoken on the ring stream; when speech completes, SpeechCallbackHandler schedules
            // another attempt one second later.
            speech.speakWithStream(incomingSpeech, AudioManager.STREAM_RING, new SpeechCallbackHandler(this));
        }
    }

    public int getCallState() {
        return callState;
    }

    public boolean deferSmsIfCallActive() {
        // callAnswered stays true until idle, so an SMS that arrives during an answered call is
        // held.
        boolean callInProgress = (callActive || callAnswered);
        if (callInProgress) {
            pendingSms = true;
        }
        // True means speak the SMS now; false means it was deferred until the phone is idle.
        return !callInProgress;
    }
    
    public void addCallStateListener(CallStateListener listener) {
        callStateListeners.add(listener);
    }
}
