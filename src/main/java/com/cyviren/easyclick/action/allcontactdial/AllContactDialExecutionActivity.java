/*
 * Shows the results of a contact search session owned by an AllContactDialAction as a list, and
 * keeps the highlighted row matched to the session's current index. onCreate loads the action,
 * takes its searcher and registers a ContactDialListener. That listener's callbacks post
 * refreshList or scrollToSelection to the main looper. onResume refreshes the search and rebuilds
 * the list. Row taps go through ContactItemClickListener, which calls select on the tapped result.
 */
package com.cyviren.easyclick.action.allcontactdial;

import android.os.Bundle;
import android.widget.ListView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionActivity;
import com.cyviren.easyclick.ui.ContactNameAdapter;
import com.cyviren.easyclick.ui.ContactNumberAdapter;
import com.cyviren.easyclick.ui.SelectableListAdapter;
import com.cyviren.vdrivo.allcontactdial.AllContactDialAction;
import com.cyviren.vdrivo.allcontactdial.AllContactSelectionCallback;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchSession;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberResult;

import java.util.ArrayList;
import java.util.List;

public class AllContactDialExecutionActivity extends ActionActivity
{
	private List<String> contactNames = null;

	protected ListView listView = null;
	private SelectableListAdapter adapter = null;
	
	private AllContactDialAction contactDialAction = null;
	SearchSession contactSearch = null;

	/**
	 * Built by the field initializer, so it already exists when onCreate hands it to the action.
	 */
	private AllContactSelectionCallback contactListener = new ContactDialListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// When the activity is already finishing, setup stops here, so no layout is set and no
		// listener is registered.
		if (isFinishing())
			return;
		helpMessage = this.getString(StringIds.title_help_message_all_contact_dial);
		
		setContentView(LayoutIds.activity_contact);
		setupBackButton();
		
		contactDialAction = (AllContactDialAction)loadAction();

		contactSearch = contactDialAction.getSearcher();
		contactDialAction.setListener(contactListener);

		// The list must exist before refreshList, which clears it first.
		contactNames = new ArrayList<String>();
		refreshList();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (adapter != null)
		{
			adapter.setSelectedIndex(-1);
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Brings the session up to date before the list is rebuilt from its results.
		contactSearch.refresh();
		refreshList();
	}

	@Override
	protected void setupBackButton()
	{
		super.setupBackButton();
		
		// Looked up here, after setContentView in onCreate, because findViewById needs the
		// inflated layout.
		listView = (ListView)findViewById(ResourceIds.list);
	}
	
	public void refreshList()
	{
		contactNames.clear();
		
		if (contactSearch == null)
			return;
		
		if (contactSearch.getResults().isEmpty())
		{
			// With no results the list is emptied by detaching its adapter.
			if (listView != null)
			{
				listView.setAdapter(null);
			}
			return;
		}
		
		for (SearchItem item : contactSearch.getResults())
		{
			contactNames.add(item.getText());
		}
		
		// The first result picks the adapter for every row: a ContactNumberResult gives a
		// ContactNumberAdapter, anything else a ContactNameAdapter.
		if (isContactEntry(contactSearch.getResults().get(0)))
		{
			adapter = new ContactNumberAdapter(this, contactNames);
		}
		else
		{
			adapter = new ContactNameAdapter(this, contactNames);
		}
		
		adapter.setOnItemClickListener(new ContactItemClickListener(this));
		listView.setAdapter(adapter);
		// A new adapter is built on each refresh, so the highlight is set again from the session
		// index.
		adapter.setSelectedIndex(contactSearch.getIndex());
	}

	private void scrollToPosition(int index)
	{
		// Out-of-range indices are ignored; for example, -1 with three rows does not scroll,
		// though scrollToSelection still passes it to the adapter.
		if (0 <= index && index < listView.getCount())
		{
			listView.smoothScrollToPosition(index);
		}
	}
	
	public void scrollToSelection() 
	{
		if (contactSearch == null || adapter == null)
			return;
		
		int index = contactSearch.getIndex();
		scrollToPosition(index);
		adapter.setSelectedIndex(index);
	}
	
	private boolean isContactEntry(SearchItem item)
	{
		return item instanceof ContactNumberResult;
	}
}
