/*
 * Portrait grid of the core's main actions plus an add-group entry, from which the user picks an
 * action to add. Tapping a cell may open that action's setting screen under request 5000. When
 * that screen returns OK with an id, this screen passes the id on as its own result and closes.
 */
package com.cyviren.easyclick.action;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.GridView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.AddGroupAction;

import java.util.ArrayList;
import java.util.List;

public class ActionChooserActivity extends BaseActionBarActivity
{
    /**
     * The adapter reads this for its count and cells; it stays empty when no service runs, so the
     * grid then shows nothing.
     */
    List<AbstractAction> actions = null;
    private GridView actionGrid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_action_chooser);
        setupBackButton();
    }

    @Override
    protected void setupBackButton()
    {
        super.setupBackButton();

        setActionBarTitle(StringIds.title_action_bar_action_chooser);

        actions = new ArrayList<AbstractAction>();

        VDrivoService vservice = VDrivoService.getInstance();
        if (vservice != null)
        {
            actions.addAll(vservice.getCore().getMainActions());
            // Appended after the main actions, so the add-group entry is always the final cell.
            actions.add(new AddGroupAction(vservice, AddGroupActivity.class));
        }

        actionGrid = (GridView) findViewById(ResourceIds.actoin_chooser_grid_view);
        actionGrid.setAdapter(new ActionChooserAdapter(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results of other requests, a cancelled setting screen or a missing data intent all leave
        // the chooser open.
        if (5000 == requestCode)
        {
            if (RESULT_OK == resultCode && data != null)
            {
                Intent result = new Intent();
                result.putExtra("action_id", data.getIntExtra("action_id", 0));
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

}
