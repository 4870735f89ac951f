/*
 * Portrait screen that binds a remote: it shows the device name from a DeviceConnector and starts
 * a bind through BindClickListener on button press. Results come back through BindResultListener
 * and BindResultRunnable, which set bindSucceeded and move to MainActivity on success. Leaving the
 * screen without a successful bind aborts the attempt and stops the service.
 */
package com.cyviren.easyclick.device;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.vdrivo.MainActivity;
import com.cyviren.vdrivo.VDrivoService;

public class DeviceBindActivity extends Activity {

    /**
     * Null when no VDrivoService instance exists; then no name is shown and the bind button gets
     * no listener.
     */
    DeviceConnector bindHelper = null;

    View bindButton = null;

    View progressBar = null;

    /**
     * Cleared on each click and set only on status 1; onPause reads it to decide whether to stop
     * the service.
     */
    boolean bindSucceeded = false;

    /**
     * The screen that start opens in place of MainActivity: this one while the running service's
     * remote driver has no bound remote. A bind here goes on to MainActivity.
     */
    public static Class<?> nextScreen() {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null && service.getNavigator() instanceof EasyClickRemoteDevice
                && !((EasyClickRemoteDevice) service.getNavigator()).hasAddress()) {
            return DeviceBindActivity.class;
        }
        return MainActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_device_bind);

        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            bindHelper = new DeviceConnector(this, service.getNavigator());
        }

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A pause counts as leaving: unless the bind succeeded, the pending connect is aborted and
        // the whole service stops.
        if (!bindSucceeded && bindHelper != null) {
            bindHelper.abort();
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                service.stopSelf();
            }
        }
    }

    private void initViews() {
        progressBar = findViewById(ResourceIds.progressbar_loading);

        if (bindHelper != null) {
            TextView nameText = (TextView)findViewById(ResourceIds.textview_device_name);
            nameText.setText(bindHelper.getDeviceName());

            bindButton = findViewById(ResourceIds.button_bind_device);
            bindButton.setOnClickListener(new BindClickListener(this));
        }
    }
}
