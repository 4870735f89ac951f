/*
 * Wraps a Context and answers name lookups by delegating to ContactNumber.findByName; a subclass
 * overrides lookup to answer from other data.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.content.Context;

import java.util.ArrayList;

/**
 * Looks up the phone numbers of a contact by name. The base reads the contacts provider;
 * subclasses such as CallLogNumberSource answer from their own data.
 */
public class ContactNumberSource {

	/**
	 * Protected so that a subclass can reach the context in its own lookup.
	 */
	protected Context context = null;

	public ContactNumberSource(Context context) {
		this.context = context;
	}

	/**
	 * The contact's numbers, mobile first, then home, work and other.
	 */
	public ArrayList<ContactNumber> lookup(String name) {
		return ContactNumber.findByName(context, name);
	}
}
