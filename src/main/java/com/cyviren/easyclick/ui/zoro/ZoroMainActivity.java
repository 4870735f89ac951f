/*
 * Main zoro screen: a list of three shortcut rows (keys 2, 4 and 6) bound to actions in the
 * service's ShortcutActionController, plus Bluetooth, battery and settings icons in the action
 * bar. onCreate returns to the package launcher when the service is not running; otherwise it
 * builds the views, and onResume rebuilds the rows from the controller. Choosing an action goes
 * through chooseAction, which records the row, and then onActivityResult, which stores the pick.
 * When the navigator is a GAIA remote, onResume wires its state listener, refreshes the link icon
 * and starts a 30-second battery poll, and onPause cancels that poll.
 */
package com.cyviren.easyclick.ui.zoro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionChooserActivity;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.bluetooth.BluetoothGaiaRemoteDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ZoroMainActivity extends BaseActionBarActivity {
    private ListView actionList = null;
    /**
     * Created in setupActionList; onResume calls it, so the activity relies on onCreate having
     * taken the service branch.
     */
    ShortcutAdapter adapter = null;
    ImageView bluetoothIcon = null;
    /**
     * Non-null only after onResume found a GAIA remote navigator; the picker and the battery
     * requests check it before use.
     */
    BluetoothGaiaRemoteDevice bluetooth = null;
    /**
     * Non-null only between startBatteryPolling and onPause; a cancelled Timer cannot be
     * rescheduled, so each resume creates a new one.
     */
    private Timer batteryTimer = null;
    private ImageView batteryIcon = null;
    /**
     * The row whose action is being chosen. chooseAction sets it, and it is read back when the
     * chooser returns.
     */
    private int pendingPosition = 0;
    private ImageView updateIcon = null;
    /**
     * Created in onCreate and refilled by reloadShortcuts; its index is the list position that
     * listeners and pendingPosition use.
     */
    List<ShortcutEntry> shortcuts = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4000 is the request code sent by chooseAction. An action id of 0 means nothing was picked.
        if ((4000 == requestCode) && (resultCode == Activity.RESULT_OK) && (data != null)) {
            VDrivoService service = VDrivoService.getInstance();
            int actionId = data.getIntExtra("action_id", 0);

            if ((service != null) && (0 != actionId)) {
                // The action object comes from the service core, while the binding is stored in
                // the hub controller, which saves it.
                AbstractAction selected = service.getCore().getAction(actionId);

                ((ShortcutActionController) service.getHub()).putAction(shortcuts
                        .get(pendingPosition).shortcutKey, selected);
                // The row entry is updated directly, so the list shows the pick without waiting
                // for reloadShortcuts on the next resume.
                shortcuts.get(pendingPosition).action = selected;
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so the activity and its
        // state survive.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VDrivoService service = VDrivoService.getInstance();

        // Without a running service, the screen restarts the package's launch activity and closes
        // itself without building any views.
        if (service == null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(LayoutIds.activity_zoro_main);
            shortcuts = new ArrayList<>();
            setupBackButton();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        VDrivoService service = VDrivoService.getInstance();

        // Cancelling stops the 30-second poll while the screen is hidden; clearing the field lets
        // the next resume start a fresh timer.
        if (!(service == null) && !(batteryTimer == null)) {
            batteryTimer.cancel();
            batteryTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are rebuilt from the controller each time, which picks up bindings changed
        // elsewhere while this screen was paused.
        reloadShortcuts();
        this.adapter.notifyDataSetChanged();

        VDrivoService service = VDrivoService.getInstance();

        // The picker, link and battery icons need a GAIA remote as the navigator; with another
        // driver they stay idle.
        if (service != null && service.getNavigator() instanceof BluetoothGaiaRemoteDevice) {
            // The field is set before performClick below, so the picker's null check passes.
            bluetooth = (BluetoothGaiaRemoteDevice) service.getNavigator();
            bluetooth.setListener(new BluetoothStateListener(this));

            if (!bluetooth.hasPreferredDevice()) {
                // With no preferred device yet, the Bluetooth picker dialog opens automatically.
                bluetoothIcon.performClick();
            }

            updateBluetoothIcon();
            startBatteryPolling();
        }
    }

    @Override
    protected void setupBackButton() {
        // This method also builds the rest of the screen's views, and setupActionList must run
        // here because onResume needs the adapter.
        super.setupBackButton();
        setActionBarTitle(StringIds.title_action_bar_main);
        findViewById(ResourceIds.btn_action_bar_back).setVisibility(View.INVISIBLE);
        bluetoothIcon = (ImageView) findViewById(ResourceIds.imageview_gaia_device);
        bluetoothIcon.setVisibility(View.VISIBLE);
        bluetoothIcon.setOnClickListener(new BluetoothPickerClickListener(this));

        View settings = findViewById(ResourceIds.btn_setting);
        settings.setVisibility(View.VISIBLE);
        settings.setOnClickListener(new OpenSettingsClickListener(this));
        setupActionList();
        batteryIcon = (ImageView) findViewById(ResourceIds.imageview_battery);
        batteryIcon.setVisibility(View.VISIBLE);
        updateIcon = (ImageView) findViewById(ResourceIds.imageview_update);
        // The update icon stays hidden, and its listener does nothing.
        updateIcon.setVisibility(View.GONE);
        updateIcon.setOnClickListener(new EmptyClickListener(this));
    }

    private void setupActionList() {
        actionList = (ListView) findViewById(ResourceIds.actionListView);

        View footer = getLayoutInflater().inflate(LayoutIds.layout_footer_add_user_action, null);
        footer.findViewById(ResourceIds.linearlayout_add_action_button)
                .setVisibility(View.GONE);

        Button exitBtn = (Button) footer.findViewById(ResourceIds.btn_exit);

        if (BluetoothGaiaRemoteDevice.isSpecialPhone()) {
            exitBtn.setVisibility(View.INVISIBLE);
        } else {
            exitBtn.setOnClickListener(new ExitClickListener(this));
        }

        // Passing false makes the footer unselectable, so list positions passed to the item
        // listeners always fall within shortcuts. The footer is added before setAdapter, which
        // older Android versions require.
        actionList.addFooterView(footer, null, false);
        actionList.setOnItemClickListener(new ShortcutItemClickListener(this));
        actionList.setOnItemLongClickListener(new ShortcutItemLongClickListener(this));
        adapter = new ShortcutAdapter(this);
        actionList.setAdapter(adapter);
    }

    private void reloadShortcuts() {
        // If the service is not running, the list stays empty and the adapter shows no rows.
        shortcuts.clear();

        VDrivoService service = VDrivoService.getInstance();

        if (service != null) {
            ShortcutActionController controller = (ShortcutActionController) service.getHub();

            // Rows are always keys 2, 4 and 6 in this order, so positions 0, 1 and 2 map to the
            // OK, up and down long-press shortcuts. Key 6 has no default in the controller, so it
            // shows as empty until one is set.
            shortcuts.add(new ShortcutEntry(this, 2, controller.getAction(2)));
            shortcuts.add(new ShortcutEntry(this, 4, controller.getAction(4)));
            shortcuts.add(new ShortcutEntry(this, 6, controller.getAction(6)));
        }
    }

    final void exitApp() {
        // The service is stopped before finishing, so leaving this way does not keep it running in
        // the background.
        stopService(new Intent(this, VDrivoService.class));
        finish();
    }

    void chooseAction(int index) {
        // Stored so that onActivityResult knows which row to update; only one pick can be pending
        // at a time.
        pendingPosition = index;

        Intent chooser = new Intent(this, ActionChooserActivity.class);

        // 4000 is the request code that onActivityResult checks for.
        startActivityForResult(chooser, 4000);
    }

    private void updateBluetoothIcon() {
        if (!(bluetooth == null)) {
            // The icon reflects the device's current state on each resume; later changes arrive
            // through BluetoothStateListener.
            if (bluetooth.isActive()) {
                bluetoothIcon.setImageResource(Drawable.btn_bluetooth_connected);
            } else {
                bluetoothIcon.setImageResource(Drawable.btn_bluetooth_disconnected);
            }
        }
    }

    /**
     * The level (0..10, see DeviceListener) maps to five bands: 8 and up gives 4, 6 to 7 gives 3,
     * 4 to 5 gives 2, 1 to 3 gives 1, anything else gives 0.
     */
    final void updateBatteryIcon(int level) {
        if (level >= 8) {
            batteryIcon.setImageResource(Drawable.icon_battery_level_4);
        } else if (level >= 6) {
            batteryIcon.setImageResource(Drawable.icon_battery_level_3);
        } else if (level >= 4) {
            batteryIcon.setImageResource(Drawable.icon_battery_level_2);
        } else if (level >= 1) {
            batteryIcon.setImageResource(Drawable.icon_battery_level_1);
        } else {
            batteryIcon.setImageResource(Drawable.icon_battery_level_0);
        }
    }

    final void requestBatteryLevel() {
        // Runs on the timer thread. It only sends the request; the icon changes when
        // BluetoothStateListener receives onBatteryLevel.
        if (bluetooth != null) {
            bluetooth.requestBatteryLevel();
        }
    }

    private void startBatteryPolling() {
        // A daemon timer does not keep the process alive. The first poll runs at once, then every
        // 30000 ms (30 seconds).
        batteryTimer = new Timer(true);
        batteryTimer.schedule(new BatteryPollTask(this), 0, 30000);
    }
}
