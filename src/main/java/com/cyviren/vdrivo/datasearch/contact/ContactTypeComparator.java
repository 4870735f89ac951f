/*
 * Orders ContactNumber objects by ascending rank in their type field.
 */
package com.cyviren.vdrivo.datasearch.contact;

import java.util.Comparator;

class ContactTypeComparator implements Comparator {

	final ContactNumber owner;
	
	@Override
	public int compare(Object object1, Object object2) {
		final ContactNumber t1 = (ContactNumber)object1;
		final ContactNumber t2 = (ContactNumber)object2;
		return compareByType(t1, t2);
	}
	
	ContactTypeComparator(ContactNumber owner) {
		this.owner=owner;
	}
	
	public int compareByType(ContactNumber contact1, ContactNumber contact2)
	{
		int diff = contact2.type-contact1.type;
		// Only the sign is returned: ranks 0 and 3 give diff 3, so -1, and mobile sorts first.
		return(diff>0?-1:(diff<0?1:0));
	}
}
