package com.cyviren.easyclick.ui.luffy;

import android.app.Activity;

import com.cyviren.easyclick.action2.DialerAction;
import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.device.NotHiddenFilter;
import com.cyviren.easyclick.ui.zoro.ShortcutActionController;
import com.cyviren.vdrivo.ServiceAttachable;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.action.takepicture.TakePictureAction;
import com.cyviren.vdrivo.calllogdial.CallLogDialAction;
import com.cyviren.vdrivo.sms.SmsTestApp;
import com.cyviren.vdrivo.utility.ScreenWakeLock;

/**
 * SmsTestApp's service with what a build type 0 builder adds: the camera and recent-calls actions,
 * the dialer, the builder's remote and screen wake lock, LuffyUserActionController as hub and LuffyActionHandler
 * as key handler.
 * With zoro set (before the service starts), ShortcutActionController is the hub instead, with a
 * key handler that takes no key (the code has none for it).
 */
public class LuffyTestApp extends SmsTestApp {

    public TakePictureAction camera;
    public CallLogDialAction calls;
    public LuffyActionHandler keys;
    public boolean zoro;

    @Override
    protected void onInit() {
        super.onInit();
        final ServiceAttachable sms = manager;
        manager = new ServiceAttachable() {
            @Override
            public void attach(VDrivoService service) {
                sms.attach(service);
                camera = new TakePictureAction(service, Activity.class);
                calls = new CallLogDialAction(service, Activity.class, service.getLocationManager());
                service.getCore().getMainActions().add(camera);
                service.getCore().getMainActions().add(calls);
                DeviceSerialInterpreter device = new DeviceSerialInterpreter(service);
                service.setBluetoothManager(new DialerAction(service, service.getLocationManager(), device));
                service.setNavigator(new EasyClickRemoteDevice(service, device, new NotHiddenFilter()));
                service.setStatusReporter(new ScreenWakeLock(service));
                if (zoro) {
                    service.setHub(new ShortcutActionController(service, service.getCore()));
                    service.setPlayer(new KeyManager2(service) { });
                } else {
                    service.setHub(new LuffyUserActionController(service, service.getCore()));
                    keys = new LuffyActionHandler(service);
                    service.setPlayer(keys);
                }
            }
        };
    }
}
