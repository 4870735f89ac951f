/*
 * Base for user actions shown by the app. Each action carries display data (id, icon, title,
 * order, owner) and a started flag. init runs notifyInit once until reset clears the flag. execute
 * initializes silently, then fires the start callback when autoRun is on. UserActionController
 * uses that callback to make the action current. exit fires the exit callback. openMain starts the
 * target activity as a new task, tagged with the action id. Per-action preferences are named from
 * the id, and by default no state is saved.
 */
package com.cyviren.vdrivo.action;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyviren.util.AppLogger;
import com.cyviren.util.TaskUtil;
import com.cyviren.vdrivo.KeyListener;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.common.ContextItem;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractAction extends ContextItem {

    /**
     * Feeds both the preferences name and the "action_id" intent extra; subclasses set it in their
     * constructors.
     */
    protected int actionId = 0;

    protected int iconRes = 0;

    protected String title = "";

    protected int order = 0;

    protected String owner = "";

    /**
     * Filled lazily from iconRes by getIcon.
     */
    protected Bitmap icon = null;

    protected String description = "";

    public Context context = null;

    protected Class<?> targetActivity = null;

    protected Activity activity = null;

    public ActionCallback callback = null;

    protected StartCallback startCallback = null;

    protected ExitCallback exitCallback = null;

    protected KeyListener handler = null;

    protected boolean autoRun = true;

    protected boolean visible = true;

    /**
     * Guards init so notifyInit runs only once until reset clears it.
     */
    private boolean started = false;

    private boolean openMainActivity = true;

    public AbstractAction(Context context, Class<?> targetActivity) {
        super(context);

        this.context = context;
        this.targetActivity = targetActivity;

        this.owner = this.context.getString(ResourceIds.default_action_owner);

        // Called from the superclass constructor, so an override runs before the subclass's own
        // field initializers.
        this.createDefaultHandler();
    }

    public int getActionId() {
        return this.actionId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Bitmap getIcon() {

        if (icon == null) {
            // A null result leaves icon null, so decoding is tried again on the next call.
            icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
        }

        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return this.order;
    }

    public String getOwner() {
        return this.owner;
    }

    /**
     * The first call reports through notifyInit, which subclasses may override to report later;
     * later calls report to cb at once. cb may be null.
     */
    public void init(ActionCallback cb) {

        if (!started) {
            AppLogger.debug("AbstractAction", "init: " + title);
            started = true;
            this.notifyInit(cb);
        }
        else {
            if (cb != null) {
                cb.onInitialized();
            }
        }
    }

    /**
     * Only a started action runs onReset; clearing started makes the next init call notifyInit
     * again.
     */
    public void reset() {
        
        if (started) {
            this.onReset();
            started = false;
        }
    }

    public void execute() {

        AppLogger.debug("AbstractAction", "action " + this.title + " run");

        // Passing null means initialization is never reported to anyone here.
        this.init(null);

        // With autoRun off, the start callback is skipped, so a controller's CurrentActionSetter
        // does not make this action current.
        if (this.startCallback != null && autoRun) {
            this.startCallback.onStart();
        }

    }

    public void exit() {

        AppLogger.debug("AbstractAction", "action " + this.title + " exit");

        if (this.exitCallback != null) {
            this.exitCallback.onExit();
        }
    }

    public void onPause() {
    }

    protected void notifyInit(ActionCallback cb) {

        if (cb != null)
            cb.onInitialized();
    }

    protected void onReset() {
    }
    
    public void setOpenMainActivity(boolean open) {
        this.openMainActivity = open;
    }

    public void setStartCallback(StartCallback callback) {
        this.startCallback = callback;
    }

    public void setExitCallback(ExitCallback callback) {
        this.exitCallback = callback;
    }

    public void setAutoRun(boolean flag) {
        this.autoRun = flag;
    }

    public KeyListener getHandler() {
        return this.handler;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Class<?> getTargetActivity() {
        return this.targetActivity;
    }

    public boolean isVisible() {
        return this.visible;
    }

    protected void createDefaultHandler() {
        this.handler = new DefaultKeyHandler(this);
    }

    public void openMain() {
        this.launchMainActivity(this.isOpenMainActivity());
    }

    public void launchMainActivity(boolean open) {

        AppLogger.debug("AbstractAction", "action " + this.title + " open main activity(" + open + ")");

        // Does nothing without a target class or when open is false.
        if (this.targetActivity != null && open) {
            Intent it = new Intent(this.context, targetActivity);

            it.putExtra("action_id", this.getActionId());

            // Needed because context may be a non-Activity context, which cannot start an activity
            // without a new task.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(it);
        }
    }

    public boolean isTargetActivityOnTop() {
        boolean isOnTop = false;
        if (targetActivity != null) {
            isOnTop = isActivityOnTop(targetActivity.getName());
        }
        return isOnTop;
    }

    /**
     * Compares against the top activity of the most recent task; with no task, none is on top.
     */
    protected boolean isActivityOnTop(String actName) {
        ComponentName top = TaskUtil.getTopActivity(this.context);
        // A null top component counts as not on top.
        return top != null && actName.equals(top.getClassName());
    }

    @Override
    protected String getPrefsName() {
        // For example, actionId 200000 gives "action_200000".
        return "action_" + String.valueOf(this.actionId);
    }

    @Override
    protected void loadState(JSONObject jo) throws JSONException {
    }

    @Override
    protected void saveState(JSONObject jo) throws JSONException {
    }

    protected boolean isOpenMainActivity() {
        return this.openMainActivity;
    }
}
