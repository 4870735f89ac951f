package com.cyviren.easyclick.ui.sanji;

import android.app.Activity;

import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.device.NotHiddenFilter;
import com.cyviren.easyclick.mees_single_button_international.SingleButtonPanel;
import com.cyviren.vdrivo.ServiceAttachable;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.takepicture.TakePictureAction;
import com.cyviren.vdrivo.sms.SmsTestApp;
import com.cyviren.vdrivo.utility.UpdateChecker;

/**
 * SmsTestApp's service (SMS alerts, the SMS reader action) with what the single-button build adds
 * as its builder does: the camera action, the remote, SingleButtonPanel as hub and SanjiUi as key
 * handler.
 */
public class SanjiTestApp extends SmsTestApp {

    public TakePictureAction camera;
    public SingleButtonPanel hub;
    public SanjiUi keys;

    @Override
    protected void onInit() {
        super.onInit();
        final ServiceAttachable sms = manager;
        manager = new ServiceAttachable() {
            @Override
            public void attach(VDrivoService service) {
                sms.attach(service);
                camera = new TakePictureAction(service, Activity.class);
                service.getCore().getMainActions().add(camera);
                service.setNavigator(new EasyClickRemoteDevice(service, new DeviceSerialInterpreter(service), new NotHiddenFilter()));
                hub = new SingleButtonPanel(service, service.getCore());
                service.setHub(hub);
                keys = new SanjiUi(service);
                service.setPlayer(keys);
                service.setSettings(new UpdateChecker(service));
            }
        };
    }
}
