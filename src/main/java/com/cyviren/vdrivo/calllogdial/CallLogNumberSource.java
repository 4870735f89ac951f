/*
 * Resolves a call-log name to the number recorded with it, using the name-to-number entries that
 * CallLogSearch sets after each query.
 */
package com.cyviren.vdrivo.calllogdial;

import android.content.Context;

import com.cyviren.vdrivo.datasearch.contact.ContactNumber;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;

import java.util.ArrayList;
import java.util.Map;

public class CallLogNumberSource extends ContactNumberSource {
	
	final CallLogSearch owner;
    /**
     * Starts empty, so lookup returns an empty list before the first search; each map holds a name
     * key and a number key.
     */
    private ArrayList<Map<String, String>> entries = null;
    
    public CallLogNumberSource(CallLogSearch searchOwner, Context context) {
    	super(context);
        this.owner = searchOwner;
 
        this.entries = new ArrayList<Map<String, String>>();
    }
	public void setEntries(ArrayList<Map<String, String>> entries) {
		this.entries = entries;
	}
	@Override
	public ArrayList<ContactNumber> lookup(String name) {
        ArrayList<ContactNumber> numbers = new ArrayList<ContactNumber>();
        for (Map<String, String> item:this.entries) {
        	if (item.get("name").equals(name)) {
        		// The loop stops at the first match, so the returned list has at most one element.
        		ContactNumber cn = new ContactNumber(0, name, 0, item.get("number"));
        		numbers.add(cn);
        		break;
        	}
        }
        return numbers;
    }
}
