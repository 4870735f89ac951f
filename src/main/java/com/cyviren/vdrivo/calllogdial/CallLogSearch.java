/*
 * Builds the recent-call list from the device call log, newest call first. Each update skips rows
 * whose number is not a non-negative whole number and uses the number as the name when the cached
 * name is empty. It adds one CallLogItem per distinct name until limit names are collected. The
 * matching name-to-number pairs go to the shared CallLogNumberSource so selected items can find
 * their number, and then the listener gets the results or the end of the search.
 */
package com.cyviren.vdrivo.calllogdial;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.datasearch.ResultHolder;
import com.cyviren.vdrivo.datasearch.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CallLogSearch extends ResultHolder {
	
    private Context context = null;
    private TtsPlayerBase speaker = null;
    private CallLogNumberSource numberSource = null;
    /**
     * Maximum count of distinct names per update. The check runs after a row is handled, so even 0
     * yields one item when any valid row exists.
     */
    private int limit = 10;
    
    public CallLogSearch(Context context, TtsPlayerBase speaker) {
        this.context = context;
        this.speaker = speaker;
        this.numberSource = new CallLogNumberSource(this, context); 
    }
	@Override
    public void notifyUpdate() {
        super.notifyUpdate();
        ArrayList<Map<String, String>> entries = new ArrayList<Map<String, String>>();
        String strOrder = android.provider.CallLog.Calls.DATE + " DESC";
        String number = null;
        String name = null;
        ContentResolver cr = context.getContentResolver();
        Cursor callLogCursor = cr.query(android.provider.CallLog.Calls.CONTENT_URI, null, null,
                null, strOrder);
        
        while (callLogCursor.moveToNext()) {
        	number = callLogCursor.getString(callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
            name = callLogCursor.getString(callLogCursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
        	// skip entries whose number is not purely numeric
        	try { 
        		// A null number, a non-numeric number or one outside long range throws here, and
        		// the row is skipped.
        		Long.parseLong(number);
        	}
        	catch (Exception e) {
        		continue;
        	}
            if (number == null || number.isEmpty() || Long.parseLong(number) < 0) {
                continue;
            }
            if (name == null || name.isEmpty()) {
                name = number;
            }
            
            // One item per distinct name (exact match).
            if (!containsName(name)) {
                // Because rows come newest first, the number kept for a name is the one from its
                // latest call; of two rows with the same cached name, only the first row's number
                // is stored.
                this.results.add(new CallLogItem(name, this.context, this.speaker, this.numberSource));
                Map<String, String> entry = new HashMap<String, String>();
                entry.put("name", name);
                entry.put("number", number);
                
                entries.add(entry);
                
            }
            // Rows with a duplicate name also reach this check, but invalid rows skip it through
            // continue. With limit 2, the loop stops as soon as the second distinct name is added.
            if (entries.size() >= limit) {
            	break;
            }
        }
        callLogCursor.close();
        this.numberSource.setEntries(entries);
        if (this.listener != null) {
            if (results.isEmpty()) {
                this.listener.onSearchEnd();
            } else {
                this.listener.onResults(this.results);
            }
        }
        
    }
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	private boolean containsName(String nm) {
		
    	for (SearchItem result:this.results) {
    		if (result.getText().equals(nm)) {
    			return true;
    		}
    	}
    	return false;
    }
}
