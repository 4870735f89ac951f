/*
 * Main launcher screen in one of two modes, chosen by whether the inflated layout contains the
 * car-mode container. Phone mode shows the hub's actions in a drag-sort list with reorder,
 * fling-remove, tap-to-open and a footer holding add and exit buttons. Car mode shows them in a
 * ViewPager as pages of six tiles ending in an exit tile. The actions list is owned here, read and
 * changed by the adapters and listeners, and refilled from the hub on every resume, with car-mode
 * pages rebuilt from it. Without a running service the app's launch intent is started and this
 * activity finishes.
 */
package com.cyviren.easyclick.ui.luffy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.bluetooth.BluetoothGaiaRemoteDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen of Luffy launcher. Show an action list for managing the user
 * actions.
 * 
 */
public class LuffyMainActivity extends BaseActionBarActivity {

    /**
     * Parallel arrays: index k names the icon, label and clickable container of tile k+1 on a
     * page, so all three must keep the same order and six entries to match the 6 used in
     * buildPages.
     */
    private static final int iconIds[] = { ResourceIds.imageview_launcher_button_1,
            ResourceIds.imageview_launcher_button_2, ResourceIds.imageview_launcher_button_3,
            ResourceIds.imageview_launcher_button_4, ResourceIds.imageview_launcher_button_5,
            ResourceIds.imageview_launcher_button_6 };

    private static final int labelIds[] = { ResourceIds.textview_launcher_button_1,
            ResourceIds.textview_launcher_button_2, ResourceIds.textview_launcher_button_3,
            ResourceIds.textview_launcher_button_4, ResourceIds.textview_launcher_button_5,
            ResourceIds.textview_launcher_button_6 };

    private static final int itemIds[] = { ResourceIds.linearlayout_launcher_button_1,
            ResourceIds.linearlayout_launcher_button_2, ResourceIds.linearlayout_launcher_button_3,
            ResourceIds.linearlayout_launcher_button_4, ResourceIds.linearlayout_launcher_button_5,
            ResourceIds.linearlayout_launcher_button_6 };

    /**
     * Null until onCreate runs with a live service; afterwards the same list object is cleared and
     * refilled, never replaced.
     */
    List<AbstractAction> actions = null;

    /**
     * Car-mode pages, replaced wholesale by each buildPages call and read by LauncherPagerAdapter.
     */
    List<View> pages = null;

    private DragSortListView actionListView = null;

    ActionAdapter actionAdapter = null;

    private LauncherPagerAdapter pagerAdapter = null;

    private ImageView updateButton = null;

    private ViewPager launcherPager = null;

    /**
     * Holds one dot per page when there is more than one page; PageChangeListener selects the dot
     * for the current page.
     */
    LinearLayout pageIndicator = null;

    private static final int MODE_PHONE = 0;

    private static final int MODE_CAR = 1;

    /**
     * Set once in onCreate, so onResume, setupBackButton and refreshActions always take the same
     * branch afterwards.
     */
    private int mode = MODE_PHONE;

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        VDrivoService service = VDrivoService.getInstance();
        // Without the service the hub cannot be read, so no layout is set and the activity
        // finishes.
        if (service == null) {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
        } else {
            setContentView(LayoutIds.activity_luffy_main);

            // Must follow setContentView, since detection looks for a view in the inflated layout,
            // and precede setupBackButton, which builds the list or pager by mode.
            mode = detectCarMode();

            // Created before setupBackButton because in car mode buildPages iterates it, empty at
            // that point, giving a single page with only the exit tile.
            actions = new ArrayList<AbstractAction>();

            setupBackButton();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {

        super.onResume();

        // Refills actions and, in car mode, rebuilds pages before the matching adapter is told to
        // redraw.
        refreshActions();

        if (mode == MODE_PHONE) {
            actionAdapter.notifyDataSetChanged();
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {

        // Back sends the whole task to the background instead of finishing, so the screen and
        // service keep running; exitApp is the way to stop both.
        moveTaskToBack(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the chooser result from request code 4000 is handled; an action id of 0, the
        // default when the extra is missing, is ignored.
        if (4000 == requestCode && resultCode == Activity.RESULT_OK
                && data != null) {
            VDrivoService service = VDrivoService.getInstance();
            int newActionId = data.getIntExtra("action_id", 0);
            if (service != null && newActionId != 0) {
                AbstractAction action = service.getCore().getAction(newActionId);
                LuffyUserActionController actionRepository = (LuffyUserActionController) service
                        .getHub();
                // Only the hub is updated here; the visible list picks up the new action in
                // onResume, which runs after this callback on return from the chooser.
                actionRepository.addAction(action);
            }
        }
    }

    /**
     * Car mode when the inflated layout contains the car-mode launcher container, phone mode
     * otherwise.
     */
    private int detectCarMode() {

        View carStub = findViewById(ResourceIds.linearlayout_car_mode_launcher);
        return (carStub == null) ? MODE_PHONE : MODE_CAR;
    }

    @Override
    protected void setupBackButton() {

        // Besides the action bar, this override builds the list or the pager, so mode must already
        // be detected when it runs.
        super.setupBackButton();

        setActionBarTitle(StringIds.title_action_bar_main);

        View backBtn = findViewById(ResourceIds.btn_action_bar_back);
        // Hidden on the main screen, where back moves the task away instead of going to a previous
        // screen.
        backBtn.setVisibility(View.INVISIBLE);

        View settingBtn = findViewById(ResourceIds.btn_setting);
        settingBtn.setVisibility(View.VISIBLE);
        settingBtn.setOnClickListener(new SettingClickListener(this));

        if (mode == MODE_PHONE) {
            setupActionList();
        } else {
            setupLauncherPager();
        }

        updateButton = (ImageView) findViewById(ResourceIds.imageview_update);
        // The update image gets a listener that does nothing, so clicks on it have no effect.
        updateButton.setOnClickListener(new NoOpClickListener(this));
    }

    private void setupActionList() {

        actionListView = (DragSortListView) findViewById(ResourceIds.actionListView);

        View footerView = getLayoutInflater().inflate(LayoutIds.layout_footer_add_user_action,
                null);
        View buttonLayout = footerView.findViewById(ResourceIds.linearlayout_add_action_button);
        buttonLayout.setOnClickListener(new AddActionClickListener(this));

        Button exitButton = (Button) footerView.findViewById(ResourceIds.btn_exit);
        // On phones that isSpecialPhone reports, the exit button is hidden and left without a
        // listener.
        if (BluetoothGaiaRemoteDevice.isSpecialPhone()) {
            exitButton.setVisibility(View.INVISIBLE);
        } else {
            exitButton.setOnClickListener(new ExitButtonClickListener(this));
        }

        // Added as non-selectable, so the footer does not fire the item click listener; its add
        // and exit buttons handle their own clicks.
        actionListView.addFooterView(footerView, null, false);

        // Setup drag sort list
        DragSortController controller = new DragSortController(actionListView);
        controller.setRemoveEnabled(true);
        controller.setSortEnabled(true);
        // Dragging starts on long press so a plain tap still opens the action; a fling removes the
        // row through ItemRemoveListener.
        controller.setDragInitMode(DragSortController.ON_LONG_PRESS);
        controller.setRemoveMode(DragSortController.FLING_REMOVE);

        actionListView.setFloatViewManager(controller);
        actionListView.setOnTouchListener(controller);
        actionListView.setDragEnabled(true);

        actionListView.setDropListener(new DragDropListener(this));
        actionListView.setRemoveListener(new ItemRemoveListener(this));
        actionListView.setOnItemClickListener(new ItemClickListener(this));

        actionAdapter = new ActionAdapter(this);
        actionListView.setAdapter(actionAdapter);
    }

    private void setupLauncherPager() {

        launcherPager = (ViewPager) findViewById(ResourceIds.viewpager_launcher);
        if (launcherPager != null) {
            pageIndicator = (LinearLayout) findViewById(ResourceIds.linearlayout_page_indicator);
            // Pages are built before the adapter is attached, since LauncherPagerAdapter reads
            // pages on its first getCount.
            buildPages();

            pagerAdapter = new LauncherPagerAdapter(this);
            launcherPager.setAdapter(pagerAdapter);

            launcherPager.setOnPageChangeListener(pageChangeListener);
        }
    }

    private void buildPages() {

        pages = new ArrayList<View>();

        // Starts with one blank page; each time a page's sixth slot is filled it is stored and a
        // fresh page inflated.
        View page = LayoutInflater.from(this).inflate(LayoutIds.item_launcher_page, null);
        List<PageItem> data = new ArrayList<PageItem>();
        for (AbstractAction action : actions) {
            data.add(new PageItem(this, action.getIconRes(), action.getTitle()));
        }
        // The exit tile is always appended after the actions, so data is never empty and its last
        // index is always the exit tile.
        data.add(new PageItem(this, Drawable.icon_exit, getString(StringIds.title_btn_exit)));

        int i;
        // Example: 7 actions plus exit make 8 tiles; tiles 0 to 5 fill page one, stored at i = 5;
        // tiles 6 and 7 take slots 0 and 1 of page two; the loop ends with i = 8, 8 % 6 = 2, so
        // page two is stored too, giving 2 pages and 2 dots.
        for (i = 0; i < data.size(); i++) {
            int pos = i % 6;
            ImageView iconView = (ImageView) page.findViewById(iconIds[pos]);
            iconView.setImageResource(data.get(i).iconResId);

            TextView labelView = (TextView) page.findViewById(labelIds[pos]);
            labelView.setText(data.get(i).labelText);

            View itemView = page.findViewById(itemIds[pos]);
            if (i != data.size() - 1) {
                // The captured index i equals the action's position in actions, because actions
                // fill data in order before the exit tile.
                itemView.setOnClickListener(new ActionClickListener(this, i));
            } else {
                // Exit button at last position
                itemView.setOnClickListener(new ExitPageClickListener(this));
            }

            // Slot 5 is the last of six, so the full page is stored.
            if (i % 6 == 5) {
                pages.add(page);
                page = LayoutInflater.from(this).inflate(LayoutIds.item_launcher_page, null);
            }
        }

        // A partly filled last page is kept; when the tile count is a multiple of six, the blank
        // page started after the last full page is dropped.
        if (i % 6 != 0) {
            pages.add(page);
            page = LayoutInflater.from(this).inflate(LayoutIds.item_launcher_page, null);
        }

        // Old dots are cleared on every rebuild; a single page gets none, and with several the
        // first dot starts selected.
        pageIndicator.removeAllViews();
        if (pages.size() > 1) {
            for (int j = 0; j < pages.size(); j++) {
                View dot = LayoutInflater.from(this).inflate(LayoutIds.layout_dot, null);
                pageIndicator.addView(dot);
            }
            pageIndicator.getChildAt(0).setSelected(true);
        }
    }

    private void refreshActions() {

        // Cleared first, so with no service the screen shows no actions.
        actions.clear();

        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            LuffyUserActionController controller = (LuffyUserActionController) service.getHub();
            // Filled in place, keeping the list object created in onCreate.
            actions.addAll(controller.getActions());
        }

        // Car mode rebuilds every page from the fresh list; phone mode needs only the adapter
        // refresh that onResume does next.
        if (mode != MODE_PHONE) {
            buildPages();
        }
    }

    final void exitApp() {

        // Stops the background service before finishing, so this ends both the service and the
        // screen, unlike back, which only moves the task away.
        Intent serviceIntent = new Intent(this, VDrivoService.class);
        stopService(serviceIntent);
        finish();
    }
}
