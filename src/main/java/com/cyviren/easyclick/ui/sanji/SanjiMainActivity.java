/*
 * Main screen of the Sanji build. onCreate exits or relaunches when needed, wires a DragController
 * to the DragLayer and to a ViewPager inside it, builds the shortcut bar from the hub and the
 * remote's key map, and starts a silent update check. onResume rebuilds the launcher pages from
 * the core's main actions. A long press on a page icon starts a drag through the controller. Each
 * shown slot icon is a drop target whose DropHandler, click and long-click listeners get the
 * slot's 0-based index.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.bluetooth.VtmbRemoteKeyMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen of the Sanji build: pages of the core's main actions above a bar with one shortcut
 * slot for each key of the remote. Dragging an action icon onto a slot binds it to that key; a tap
 * on a slot runs its action, a long press offers to remove it.
 */
public class SanjiMainActivity extends BaseActionBarActivity
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Cell containers of one launcher page, in fill order; their count sets how many icons a page
     * takes.
     */
    private static final int cellIds[] = { ResourceIds.layout_launcher_button_1,
            ResourceIds.layout_launcher_button_2, ResourceIds.layout_launcher_button_3,
            ResourceIds.layout_launcher_button_4, ResourceIds.layout_launcher_button_5,
            ResourceIds.layout_launcher_button_6, ResourceIds.layout_launcher_button_7,
            ResourceIds.layout_launcher_button_8, ResourceIds.layout_launcher_button_9 };

    /**
     * One container per remote key slot, in bar order; at most this many slots are shown.
     */
    private static final int slotIds[] = { ResourceIds.layout_shortcut_action_1,
            ResourceIds.layout_shortcut_action_2, ResourceIds.layout_shortcut_action_3 };

    /**
     * The shown slots in bar order; each slot's position is its key in the hub (1 for the first).
     */
    List<ActionSlot> shortcutSlots = new ArrayList<ActionSlot>();

    /**
     * Rebuilt by buildPages on each resume.
     */
    List<View> launcherPages = new ArrayList<View>();

    private DragController dragController = null;

    private ViewPager launcherPager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An exit request wins over everything else, before any layout is set.
        if (exitIfRequested(getIntent())) {
            return;
        }
        // Without a running service the app's launch entry starts it again.
        VDrivoService service = VDrivoService.getInstance();
        if (service == null) {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
            return;
        }
        setContentView(LayoutIds.activity_sanji_main);
        setupBackButton();

        // The controller must exist before setupShortcutBar, which adds each slot icon to it as a
        // drop target.
        dragController = new DragController(this);
        DragLayer dragLayer = (DragLayer) findViewById(ResourceIds.draglayer_gridview);
        dragLayer.setDragController(dragController);
        launcherPager = new ViewPager(this);
        // The pager sits inside the drag layer, so touches on page icons pass through the layer's
        // intercept first.
        dragLayer.addView(launcherPager);
        dragController.setMoveTarget(launcherPager);

        setupShortcutBar(service);
        // The silent check shows the update dialog only for a newer build that was not skipped.
        service.getUpdateChecker().checkUpdateSilently(new UpdateCheckListener(this));
    }

    /**
     * The pages are built again on each resume, since the device's actions join the core once it
     * connects.
     */
    @Override
    protected void onResume() {
        super.onResume();

        VDrivoService service = VDrivoService.getInstance();
        // launcherPager is null when onCreate returned early, so nothing is built then.
        if (launcherPager != null && service != null) {
            // Detaches the old pages while launcherPages still holds them.
            launcherPager.setAdapter(null);
            buildPages(service.getCore().getMainActions());
            launcherPager.setAdapter(new SanjiPagerAdapter(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one that first
        // started the screen.
        setIntent(intent);
        exitIfRequested(intent);
    }

    @Override
    public void onBackPressed() {
        // The main screen stays; the task goes to the background.
        moveTaskToBack(true);
    }

    /**
     * The settings screen sends "exit_app": the service stops and this screen closes.
     */
    private boolean exitIfRequested(Intent intent) {
        if (!intent.getBooleanExtra("exit_app", false)) {
            return false;
        }
        stopService(new Intent(this, VDrivoService.class));
        finish();
        return true;
    }

    @Override
    protected void setupBackButton() {
        super.setupBackButton();

        setActionBarTitle(StringIds.title_action_bar_main);
        // The main screen has no back button; it has the settings button.
        findViewById(ResourceIds.btn_action_bar_back).setVisibility(View.INVISIBLE);
        findViewById(ResourceIds.btn_setting).setOnClickListener(this);
    }

    /**
     * The settings button opens the settings screen.
     */
    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, SanjiSettingActivity.class));
    }

    /**
     * A long press on an action icon starts dragging it.
     */
    @Override
    public boolean onLongClick(View view) {
        // Only DragableImageView icons from buildPages get this listener, so the cast holds.
        DragableImageView icon = (DragableImageView) view;
        // The drag picture is a sub-panel window, which needs this window's token.
        dragController.setWindowToken(view.getWindowToken());
        dragController.startDrag(view, icon, icon.getAction(), DragController.modeKeep);
        return true;
    }

    /**
     * Nine icons a page: 10 visible actions give a full page and a page with one icon.
     */
    private void buildPages(List<AbstractAction> actions) {
        launcherPages.clear();
        LayoutInflater inflater = getLayoutInflater();
        View page = null;
        // i counts only visible actions, so hidden ones leave no gaps.
        int i = 0;
        for (AbstractAction action : actions) {
            // Hidden actions are switches of the settings screen, not actions to run.
            if (!action.isVisible()) {
                continue;
            }
            // Example: the thirteenth visible action has i = 12, which lands on the second page in
            // cell 12 % 9 = 3, the fourth container.
            if (i % cellIds.length == 0) {
                // The page is not attached to the pager here.
                page = inflater.inflate(LayoutIds.item_sanji_launcher_page, launcherPager, false);
                launcherPages.add(page);
            }
            ViewGroup cell = (ViewGroup) page.findViewById(cellIds[i % cellIds.length]);
            // The icon layout is attached into the cell, so the lookups below search that cell.
            inflater.inflate(LayoutIds.item_dragable_action, cell, true);
            i++;

            DragableImageView icon = (DragableImageView) cell.findViewById(ResourceIds.action_icon_drag);
            icon.setAction(action);
            icon.setImageBitmap(action.getIcon());
            icon.setOnLongClickListener(this);
            ((TextView) cell.findViewById(ResourceIds.textview_action_name)).setText(action.getTitle());
        }
    }

    /**
     * The remote's key map gives the number of slots and their captions; slots past that number
     * stay hidden.
     */
    private void setupShortcutBar(VDrivoService service) {
        SanjiUserActionController hub = (SanjiUserActionController) service.getHub();
        VtmbRemoteKeyMap profile = ((EasyClickRemoteDevice) service.getNavigator()).getProfile();
        // captions[i] is the string resource shown under slot i + 1.
        int captions[] = { profile.getFourthCode(), profile.getFirstCode(), profile.getSecondCode() };
        int count = profile.getThirdCode();

        for (int i = 0; i < slotIds.length; i++) {
            ViewGroup container = (ViewGroup) findViewById(slotIds[i]);
            // With count 2, slots 1 and 2 are built and the third container is hidden; a count
            // above three still shows only three slots.
            if (i >= count) {
                container.setVisibility(View.GONE);
                continue;
            }
            getLayoutInflater().inflate(LayoutIds.item_dropable_action, container, true);
            // The slot's key is its 1-based position, matching the hub's key numbering; a null
            // action from the hub shows the empty icon below.
            ActionSlot slot = new ActionSlot(this, i + 1, hub.getAction(i + 1));
            shortcutSlots.add(slot);

            ((TextView) container.findViewById(ResourceIds.shortcut_name)).setText(captions[i]);
            DropableImageView icon = (DropableImageView) container.findViewById(ResourceIds.action_icon);
            TextView title = (TextView) container.findViewById(ResourceIds.textview_action_name);
            if (slot.action != null) {
                icon.setImageBitmap(slot.action.getIcon());
                title.setText(slot.action.getTitle());
            } else {
                icon.setImageResource(Drawable.icon_shortcut_empty);
            }
            // These listeners take the 0-based index i, while the slot and the hub use i + 1.
            icon.setDropCompletedListener(new DropHandler(this, i, icon, title));
            icon.setOnClickListener(new ActionClickListener(this, i));
            icon.setOnLongClickListener(new ShortcutLongClickListener(this, i, icon, title));
            container.setOnClickListener(new ShortcutClickListener(this, i));
            // Registered with the controller so a drag can end on this icon.
            dragController.addDropTarget(icon);
        }
    }
}
