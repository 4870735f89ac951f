/*
 * Base screen for running one action. onCreate looks up the action named by the "action_id" extra
 * in the running service's core, inits it without a callback and registers an exit callback that
 * closes this screen; onDestroy removes that callback again. setupBackButton then titles the bar
 * after the action and shows a help button whose tap shows helpMessage in a dialog.
 */
package com.cyviren.easyclick.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.ui.ActionHelpDialog;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

public class ActionActivity extends BaseActionBarActivity
{
    /**
     * Action this screen runs; null when no service was running at creation.
     */
    public AbstractAction action = null;
    
    protected Class<?> targetClass = null;
    /**
     * Text shown by the help dialog; empty until a subclass sets it.
     */
    protected String helpMessage = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        action = loadAction();
        // Without a running service (as when the system restores this screen in a new process)
        // nothing is loaded and the screen closes; subclasses stop when they see it finishing.
        if (action == null)
            finish();
        else
            action.setExitCallback(new ActionCloseListener(this));
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // Detaching the callback means a later exit of the action no longer calls finish on this
        // destroyed screen.
        if (action != null)
            action.setExitCallback(null);
    }

    @Override
    protected void setupBackButton()
    {
        super.setupBackButton();
        setActionBarTitle(action.getTitle());
        setupHelpButton();
    }
    
    protected AbstractAction loadAction()
    {
        AbstractAction action = null;
        
        Intent intent = getIntent();
        // A missing extra gives id 0, which is passed to the core as is.
        int actionId = intent.getIntExtra("action_id", 0);
        VDrivoService vservice = VDrivoService.getInstance();
        if (vservice != null)
        {
            action = vservice.getCore().getAction(actionId);
            action.init(null);
        }
        return action;
    }

    private void setupHelpButton()
    {
        View v = findViewById(ResourceIds.imageview_help);
        
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new HelpClickListener(this));
    }
    
    protected void showHelpDialog()
    {
        ActionHelpDialog dialog = new ActionHelpDialog(this);
        dialog.setHelpText(helpMessage);
        dialog.show();
    }
}
