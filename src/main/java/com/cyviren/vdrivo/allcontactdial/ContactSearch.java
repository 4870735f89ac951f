/*
 * Loads contact names from the contacts provider and turns them into ContactSearchResult items on
 * each update. The first notifyUpdate queries the provider once, in localized sort-key order. It
 * keeps names that have a phone number and a sort key, and caches them, so later updates reuse the
 * cache. Each update then appends one result per cached name and reports either the results or the
 * end of the search to the listener.
 */
package com.cyviren.vdrivo.allcontactdial;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.datasearch.ResultHolder;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;
import com.cyviren.vdrivo.datasearch.contact.ContactSearchResult;

import java.util.ArrayList;

/**
 * extend ResultHolder to populate ContactSearchResult
 */
public class ContactSearch extends ResultHolder {
    private Context context = null;
    private TtsPlayerBase voiceEngine = null;
    private ContactNumberSource numberSource = null;
    /**
     * Null until the first notifyUpdate fills it, and never reloaded after that, so contacts
     * changed later are not seen by this instance.
     */
    private ArrayList<String> names = null;

    public ContactSearch(Context context, TtsPlayerBase voiceEngine, ContactNumberSource numberSource) {
        this.context = context;
        this.voiceEngine = voiceEngine;
        this.numberSource = numberSource;
        names = null;
    }

	@Override
    public void notifyUpdate() {
        super.notifyUpdate();
        if (names == null) {
            names = new ArrayList<String>();
            // THE FIELDS I WANT

            String[] projection = new String[] {
                    ContactsContract.Data.DISPLAY_NAME,
                    ContactsContract.Contacts._ID,
                    ContactsContract.Data.SORT_KEY_PRIMARY,
                    ContactsContract.Data.PHOTO_ID,
                    ContactsContract.Data.HAS_PHONE_NUMBER};

            // Ascending localized collation on the sort key, so names come back in the order the
            // device locale sorts them.
            Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, null, null,
                    " " + ContactsContract.Data.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc");
           
            cursor.moveToFirst();
            
            while (!cursor.isAfterLast()) {
            	// Column 4 is HAS_PHONE_NUMBER and column 0 is DISPLAY_NAME, by their position in
            	// the projection; only rows flagged 1 are kept.
            	if (cursor.getInt(4) == 1) {
                    String name = cursor.getString(0);
                    
                    if (name != null) {
                        // A row with a null sort key is dropped even when it has a name.
                        if (cursor.getString(2) != null) {
                        	// first letter of the sort key is computed but not used
                        	cursor.getString(2).toUpperCase().charAt(0);
                            names.add(name);
                        }
                    }
                }
            	
            	cursor.moveToNext();
            }
            cursor.close();
            
        }

        for (String name : names) {
            this.results.add(new ContactSearchResult(name, this.context, this.voiceEngine, numberSource, listener));
        }
        // The listener gets exactly one of onSearchEnd or onResults.
        if (listener != null) {
            if (results.isEmpty()) {
                listener.onSearchEnd();
            } else {
                listener.onResults(results);
            }
        }
    }
}
