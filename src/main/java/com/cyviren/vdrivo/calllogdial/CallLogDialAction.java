/*
 * Voice action that lists recent call-log entries and dials the chosen one. A persisted limit caps
 * how many distinct callers the list holds. loadState and saveState read and write the limit under
 * one JSON key, initSearch copies it into the CallLogSearch it builds, and setLimit changes both
 * and saves. notifyInit wires that search into a ContactSearchSession with a CallLogDataListener;
 * execute refreshes the session and calls openMain, and exit disposes it.
 */
package com.cyviren.vdrivo.calllogdial;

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
import com.cyviren.vdrivo.datasearch.contact.ContactSearchSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick a recent call log entry and dial it
 */
public class CallLogDialAction extends AbstractAction {
	
    private TtsPlayerBase speaker = null;
    SearchSession searcher = null;
    private CallLogSearch callLogSearch = null;
    CallLogSelectionCallback listener = null;
    private SessionListener dataListener = new CallLogDataListener(this);
    /**
     * Stays at 10 unless loadState or setLimit replaces it; initSearch copies it into the search
     * and saveState persists it.
     */
    private int limit = 10;
	
	public CallLogDialAction(final Context context, final Class<?> activityClass, TtsPlayerBase speaker) {
		super(context, activityClass);
        this.speaker = speaker;
		
		actionId = 100002;
		iconRes = DrawableIds.icon_call_log_dial;
		title = this.context.getString(ResourceIds.action_call_log_dial_name);
		order = ResourceIds.tts_action_call_log_dial;
		description = this.context.getString(ResourceIds.title_help_message_call_log_dial);
		// Runs in the constructor, before notifyInit, so any limit set while loading is the one
		// initSearch later uses.
		load();
		
	}

    @Override
    protected void notifyInit(final ActionCallback initCallback) {
        // Builds searcher with the current limit before the base init; execute, exit and the key
        // listener need it.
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
	    	handler = new CallLogDialKeyListener(this);
	}

	public SearchSession getSearcher() {
		return searcher;
	}
   
    public void setListener(CallLogSelectionCallback listener) {
        this.listener = listener;
    }
    
	/**
	 * Reads the limit from the search object, so it must be called after notifyInit, because
	 * callLogSearch is null until then.
	 */
	public int getLimit() {
		return callLogSearch.getLimit();
	}

	/**
	 * Updates both the field used by a later initSearch and saveState and the live search's limit,
	 * then persists.
	 */
	public void setLimit(int limit) {
		this.limit = limit;
		callLogSearch.setLimit(limit);
		save();
		
	}

    private void initSearch() {
    	callLogSearch = new CallLogSearch(this.context, this.speaker);
    	callLogSearch.setLimit(limit);
    	ResultPresenter resultPresenter = new ResultPresenter(this.speaker, null);
		ResultCursor resultCursor = new ResultCursor(resultPresenter);
        searcher = new ContactSearchSession(callLogSearch, resultPresenter, resultCursor);
        								
        searcher.setListener(dataListener);
    }
	
    @Override
	protected void saveState(JSONObject settings) throws JSONException {
        // The key must match the one read in loadState.
        settings.put("call_log_limit", limit);
    }

    @Override
	protected void loadState(JSONObject settings) throws JSONException {
    	// getInt throws JSONException when the key is absent or not a number, and limit then keeps
    	// its previous value.
    	limit = settings.getInt("call_log_limit");
        
    }
    
}
