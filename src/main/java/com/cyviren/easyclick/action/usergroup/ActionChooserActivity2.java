/*
 * Lists the visible main actions of the running VDrivoService and returns the tapped one to the
 * caller. onResume refills the shared actions field. ChooserAdapter reads that field for its count
 * and rows, and ChooserItemClickListener reads it to pick the result.
 */
package com.cyviren.easyclick.action.usergroup;

import android.os.Bundle;
import android.widget.ListView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

import java.util.ArrayList;
import java.util.List;

public class ActionChooserActivity2 extends BaseActionBarActivity 
{
	/**
	 * Package-visible so the adapter and click listener can read it. It is created in onCreate and
	 * refilled in place by loadActions.
	 */
	List<AbstractAction> actions = null;
	
	private ListView listView = null;
	private ChooserAdapter adapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	    setContentView(LayoutIds.activity_user_group_action_chooser);
	    actions = new ArrayList<AbstractAction>();

	    // Builds the list view, click listener and adapter once. onResume relies on adapter
	    // already being set.
	    setupBackButton();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		loadActions();
		// loadActions changes the list in place, and the adapter keeps no copy, so it must be told
		// to redraw.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void setupBackButton()
	{
		super.setupBackButton();
		
		setActionBarTitle(StringIds.title_action_bar_action_chooser);
		
		listView = (ListView)findViewById(ResourceIds.listview_action_list);
		
		listView.setOnItemClickListener(new ChooserItemClickListener(this));
		
		adapter = new ChooserAdapter(this);
		listView.setAdapter(adapter);
	}
    
    private void loadActions()
    {
    	actions.clear();
    	VDrivoService service = VDrivoService.getInstance();
    	// With no service instance the list stays empty.
    	if (service != null)
    	{
    		List<AbstractAction> allActions = service.getCore().getMainActions();
    		for (int i = 0; i < allActions.size(); ++i)
    		{
    			// add all available actions to adapter
    			if (allActions.get(i).isVisible())
    				actions.add(allActions.get(i));
    		}
    	}
    }
}
