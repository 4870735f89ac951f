package com.cyviren.vdrivo.sms;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.cyviren.easyclick.action.smsreader.SmsReaderSettingActivity;
import com.cyviren.tts.AndroidTtsPlayer;
import com.cyviren.tts.TtsResources;
import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.ServiceAttachable;
import com.cyviren.vdrivo.VDrivoApplication;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.UserActionControllerTest;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;
import com.cyviren.vdrivo.common.PhoneStateMonitor;
import com.cyviren.vdrivo.datasearch.navigation.HistoryDatabase;
import com.cyviren.vdrivo.navigation.NavigationManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The SMS and navigation modules joined into VDrivoService as EasyClickAppBuilder joins them. */
public class SmsTestApp extends VDrivoApplication {

    private static ServiceController<SmsService> smsService;
    private static ServiceController<VDrivoService> service;

    public SmsManager sms;
    public NavigationManager navigation;
    public SmsReaderAction reader;

    /** A connected remote. */
    static class Remote extends BaseDriver {
        Remote(Context context) { super(context); }
        @Override public boolean isActive() { return true; }
        @Override public boolean start() { return true; }
        @Override public void execute() { }
    }

    @Override
    public void onCreate() {
        // CrashHandler would end the test JVM on an uncaught exception.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Override
    protected void initLogger() {
    }

    @Override
    protected void onInit() {
        manager = new ServiceAttachable() {
            @Override
            public void attach(VDrivoService service) {
                AndroidTtsPlayer player = new AndroidTtsPlayer(service, new TtsResources(service));
                player.prepare();
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                navigation = new NavigationManager(service, player, new HistoryDatabase(service), new PhoneStateMonitor());
                sms = new SmsManager(service, new SmsAlertManager(service, player), player, navigation);
                reader = new SmsReaderAction(service, SmsReaderSettingActivity.class, sms);
                List<AbstractAction> actions = new ArrayList<AbstractAction>();
                actions.add(reader);
                service.setCore(new UserActionControllerTest.Registry(service, actions, new ArrayList<AbstractAction>()));
                service.setNavigator(new Remote(service));
                service.setLocationManager(player);
                service.setEngine(navigation);
                service.setSmsManager(sms);
            }
        };
    }

    /** Starts the SMS service and VDrivoService; the remote is connected, so message speech is on. */
    public static SmsTestApp start() {
        SmsTestApp app = (SmsTestApp) RuntimeEnvironment.getApplication();
        smsService = Robolectric.buildService(SmsService.class).create();
        service = Robolectric.buildService(VDrivoService.class).create();
        app.sms.setSpeechEnabled(true);
        return app;
    }

    /** Ends both services; their instances are static and would outlive the test. */
    public static void stop() {
        service.destroy();
        smsService.destroy();
    }

    /** What the TTS engine spoke last (null: nothing). */
    public static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The phone receives a one-part SMS (GSM PDU, UCS-2 text of at most 70 characters) and SmsService's 5 s delay passes. */
    public void receiveSms(String number, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(number.length());
        pdu.write(0x81);
        String digits = number.length() % 2 == 1 ? number + "F" : number;
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0x08);
        pdu.write(new byte[] { 0x42, 0x21, 0x41, 0x71, 0, 0, 0 }, 0, 7);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() }));
        idle(5000);
    }
}
