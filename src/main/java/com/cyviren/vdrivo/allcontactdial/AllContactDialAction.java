/*
 * Voice action that lists every contact with a phone number and dials the one chosen. notifyInit
 * builds a ContactSearchSession from a ContactSearch, a ResultPresenter and a ResultCursor that
 * share the voice engine, and attaches an AllContactDataListener to it. execute refreshes that
 * session and calls openMain, and exit disposes it. The data listener reads the package-private
 * searcher and listener fields to forward list and selection events to the registered
 * AllContactSelectionCallback.
 */
package com.cyviren.vdrivo.allcontactdial;

import android.content.Context;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionCallback;
import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.ResultPresenter;
import com.cyviren.vdrivo.datasearch.SearchSession;
import com.cyviren.vdrivo.datasearch.SessionListener;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;
import com.cyviren.vdrivo.datasearch.contact.ContactSearchSession;

/**
 * Lets the user browse all contacts with a phone number and dial the selected one
 */
public class AllContactDialAction extends AbstractAction  {
	
    private TtsPlayerBase voiceEngine = null;
    private ContactNumberSource contactSource = null;
    /**
     * Package-private so AllContactDataListener can read the current results and index from it.
     */
    SearchSession searcher = null;
    /**
     * Optional, because the data listener checks it for null before forwarding each event.
     */
    AllContactSelectionCallback listener = null;
    /**
     * Created during construction with this action as owner, and attached to the session that
     * initSearch builds.
     */
    private SessionListener dataListener = new AllContactDataListener(this);
	
	
	public AllContactDialAction(final Context context, final Class<?> activityClass, TtsPlayerBase voiceEngine, ContactNumberSource contactSource) {
		super(context, activityClass);
        this.voiceEngine = voiceEngine;
        this.contactSource = contactSource;
		
		actionId = 100013;
		iconRes = DrawableIds.icon_all_contact_dial;
		title = this.context.getString(ResourceIds.action_all_contact_dial_name);
		order = ResourceIds.tts_action_all_contact_dial;
		description = this.context.getString(ResourceIds.title_help_message_all_contact_dial);
	}
	
	@Override
    protected void notifyInit(final ActionCallback initCallback) {
        // Builds searcher before the base init runs; execute, exit and the key listener all
        // dereference it and need it set.
        initSearch();
        super.notifyInit(initCallback);
    }
	@Override
	public void execute() {
		super.execute();
        searcher.refresh();

        openMain();
	}

	
	@Override
	public void exit() {
		super.exit();
		searcher.dispose();
	}
    @Override
	protected void createDefaultHandler() {
	    	handler = new AllContactDialKeyListener(this);
	}
	public SearchSession getSearcher() {
		return searcher;
	}
   
    public void setListener(AllContactSelectionCallback listener) {
        this.listener = listener;
    }
    

    
    private void initSearch() {
    	ContactSearch search = new ContactSearch(context, voiceEngine, contactSource);
        ResultPresenter resultPresenter = new ResultPresenter(voiceEngine, null);
        ResultCursor resultCursor = new ResultCursor(resultPresenter);
        
        // The same ResultPresenter instance goes to both the cursor and the session.
        searcher = new ContactSearchSession(search, resultPresenter, resultCursor);
        								
        searcher.setListener(dataListener);
    }


    
}
