/*
 * Dialog that binds the remote as soon as it is created: it shows a progress bar and runs
 * DeviceConnector.connect, and DialogBindListener delivers the status on the main thread after at
 * least three seconds. On success DialogResultRunnable dismisses the dialog; on failure it shows a
 * fail title with exit and retry buttons, and retry calls startBinding again with the same
 * listener.
 */
package com.cyviren.easyclick.device;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.StyleIds;
import com.cyviren.vdrivo.VDrivoService;

public class BindDialog extends Dialog {

    View buttonLayout = null;

    TextView titleText = null;

    View progressBar = null;

    DeviceConnector bindHelper = null;

    /**
     * Set by each startBinding and read by DialogBindListener to pad the spinner time.
     */
    long startTime = 0;

    private ConnectListener listener = new DialogBindListener(this);

    public BindDialog(Context context) {
        super(context, StyleIds.EasyClickDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.dialog_device_bind);

        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            bindHelper = new DeviceConnector(getContext(), service.getNavigator());
        }

        // initViews must come first, since startBinding writes to the views it looks up.
        initViews();
        startBinding();
    }

    private void initViews() {
        progressBar = findViewById(ResourceIds.progressbar_loading);
        progressBar.setVisibility(View.VISIBLE);
        titleText = (TextView)findViewById(ResourceIds.textview_dialog);

        buttonLayout = findViewById(ResourceIds.linearlayout_button);

        findViewById(ResourceIds.button_exit).setOnClickListener(new ExitClickListener(this));
        findViewById(ResourceIds.button_retry).setOnClickListener(new RetryClickListener(this));
    }

    final void startBinding() {
        startTime = System.currentTimeMillis();

        titleText.setText(StringIds.dialog_device_bind_title);
        buttonLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Without the service there is nothing to bind: the dialog shows the failure at once.
        if (bindHelper != null) {
            bindHelper.connect(listener);
        } else {
            // Status 0 takes the failure branch in DialogResultRunnable.
            listener.onStatus(0);
        }
    }
}
