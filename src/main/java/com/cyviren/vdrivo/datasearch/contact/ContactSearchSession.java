/*
 * SearchSession variant whose key handling treats code 1007 like 1005, activating the current
 * result, while 1001 and 1002 step the cursor back and forward.
 */
package com.cyviren.vdrivo.datasearch.contact;

import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.ResultHolder;
import com.cyviren.vdrivo.datasearch.ResultPresenter;
import com.cyviren.vdrivo.datasearch.SearchSession;

public class ContactSearchSession extends SearchSession {

	public ContactSearchSession(ResultHolder holder, ResultPresenter presenter, ResultCursor cursor) {
		super(holder, presenter, cursor);
	}
	
	@Override
	public boolean handleKey(int keyCode){
		 switch (keyCode)
		 {
		     case 1001:
		    	 cursor.previous();
		         break;
		     case 1002:
		         cursor.next();
		         break;
		     case 1005:
		     case 1007:
		         cursor.activate();
		         break;
		     default:
		    	 break;
		 }
		 
		 // Returns false for every key.
		 return false;
	}
}
