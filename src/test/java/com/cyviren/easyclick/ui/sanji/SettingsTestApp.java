package com.cyviren.easyclick.ui.sanji;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyviren.easyclick.action2.DialerAction;
import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.device.NotHiddenFilter;
import com.cyviren.vdrivo.ServiceAttachable;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.notificationreader.NotificationReaderAction;
import com.cyviren.vdrivo.musicapp.ThirdPartyMusicAction;
import com.cyviren.vdrivo.sms.SmsTestApp;
import com.cyviren.vdrivo.utility.AppInstaller;
import com.cyviren.vdrivo.utility.UpdateChecker;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * SmsTestApp's service (with the SMS reader action) plus what the settings screen reaches, as
 * EasyClickAppBuilder joins them: update checker, app installer, dialer, remote, notification
 * reader and music actions. The remote is not verified, so it enables no extra feature.
 */
public class SettingsTestApp extends SmsTestApp {

    @Override
    protected void onInit() {
        super.onInit();
        final ServiceAttachable sms = manager;
        manager = new ServiceAttachable() {
            @Override
            public void attach(VDrivoService service) {
                sms.attach(service);
                service.setSettings(new UpdateChecker(service));
                service.setRecognizer(new AppInstaller(service, "EasyClick/download"));
                DeviceSerialInterpreter device = new DeviceSerialInterpreter(service);
                service.setBluetoothManager(new DialerAction(service, service.getLocationManager(), device));
                service.setNavigator(new EasyClickRemoteDevice(service, device, new NotHiddenFilter()));
                List<AbstractAction> actions = service.getCore().getMainActions();
                actions.add(new NotificationReaderAction(service, null, service.getLocationManager()));
                actions.add(new ThirdPartyMusicAction(service, null));
            }
        };
    }

    /** Runs the main looper until the condition holds (worker threads post to it), at most 10 s. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Waits for the update checks under way and delivers their answers. */
    public static void finishChecks() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("StatUpdateAgent")) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
