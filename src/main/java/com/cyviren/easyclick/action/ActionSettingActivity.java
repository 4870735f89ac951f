/*
 * Base setting screen for one action, shown in portrait with the soft keyboard panning the window.
 * onCreate loads the action named by the "action_id" extra. setupBackButton, called by a subclass
 * after it sets its layout, fills in the title, the action's icon, title and owner, and wires the
 * help, run and done buttons to one shared listener. Run executes the action and closes the
 * screen. Done closes it and, in the add flow marked by the "add_action" extra, returns the action
 * id as an OK result.
 */
package com.cyviren.easyclick.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

public class ActionSettingActivity extends BaseActionBarActivity
{
    public AbstractAction action = null;

    /**
     * message used in help dialog
     */
    protected String helpMessage = "";

    /**
     * One listener serves all three buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new SettingClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Loaded before the service check, so action is null on a screen that is about to finish.
        action = loadAction();
        // Without a running service (as when the system restores this screen in a new process)
        // the screen closes; subclasses stop when they see it finishing.
        if (VDrivoService.getInstance() == null)
            finish();
    }

    @Override
    protected void setupBackButton()
    {
        super.setupBackButton();
        setupTitleBar();
        // Reads action, so a subclass must have it set before calling setupBackButton.
        setupActionInfo();
        setupButtons();
    }

    protected void setupTitleBar()
    {
        ((TextView)findViewById(ResourceIds.title_action_bar)).setText(StringIds.title_action_bar_setting);
    }

    protected void setupActionInfo()
    {
        ((ImageView)findViewById(ResourceIds.action_icon)).setImageBitmap(action.getIcon());
        ((TextView)findViewById(ResourceIds.textview_action_name)).setText(action.getTitle());
        ((TextView)findViewById(ResourceIds.textview_action_owner)).setText(action.getOwner());
    }

    protected void setupButtons()
    {
        ((Button) findViewById(ResourceIds.btn_setting_help)).setOnClickListener(clickListener);
        ((Button) findViewById(ResourceIds.btn_setting_run)).setOnClickListener(clickListener);
        Button doneButton = (Button) findViewById(ResourceIds.btn_setting_done);
        Intent intent = getIntent();
        // In the add flow, the done button is relabelled to read as adding rather than finishing.
        if (intent.getBooleanExtra("add_action", false))
            doneButton.setText(StringIds.title_btn_setting_add);
        doneButton.setOnClickListener(clickListener);
    }

    protected void showHelpDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.title_help_dialog);
        // Not cancelable, so only the OK button, which dismisses it, closes the dialog.
        builder.setCancelable(false);
        builder.setMessage(helpMessage);
        DialogInterface.OnClickListener listener = new HelpDialogClickListener(this);
        builder.setPositiveButton(StringIds.ok, listener);
        builder.show();
    }

    protected void runAndFinish()
    {
        // With a null action, the screen simply closes.
        if (action != null)
            action.execute();
        finish();
    }

    protected void confirmDone()
    {
        Intent intent = getIntent();
        // Outside the add flow, or without a running service, no result is set and the caller sees
        // the default cancel.
        if (intent.getBooleanExtra("add_action", false))
        {
            VDrivoService vservice = VDrivoService.getInstance();
            if (vservice != null)
            {
                intent = new Intent();
                // The chooser that opened this screen under request 5000 passes this id on to its
                // own caller.
                intent.putExtra("action_id", action.getActionId());
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    /**
     * Like ActionActivity.loadAction, this inits the action without a callback, so its settings
     * can be read before it has ever run.
     */
    protected AbstractAction loadAction()
    {
        AbstractAction action = null;

        Intent intent = getIntent();
        int actionId = intent.getIntExtra("action_id", 0);
        VDrivoService vservice = VDrivoService.getInstance();
        if (vservice != null)
        {
            action = vservice.getCore().getAction(actionId);
            // AddGroupActivity is opened with the id of an action the core does not hold.
            if (action != null)
                action.init(null);
        }
        return action;
    }
}
