/*
 * Parcelable phone-number record built from Phone rows of the contacts provider. findByName reads
 * every phone row whose display name equals the given name exactly, skips repeated numbers, maps
 * each row's type, or a custom label's text, to a rank from 0 to 4 and a standard type label, then
 * sorts by rank. The rank in type drives ordering; label drives getTypeLabel.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.cyviren.vdrivo.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;

public class ContactNumber implements Parcelable{
	
	public static final Parcelable.Creator<ContactNumber> CREATOR = new ContactNumberCreator();
	private static String lastQuery = null;

	/**
	 * Rank: 0 mobile, 1 home, 2 work, 3 other, 4 anything else; package-visible so
	 * ContactTypeComparator can read it.
	 */
	int type;
	private String name;
	/**
	 * A Phone.TYPE_* constant; custom labels are mapped to a standard one where their text
	 * matches.
	 */
	private int label;
	private String number;
	
	public ContactNumber(int type, String name, int label, String number) {
		this.name   = name;
		this.type   = type;
		this.label  = label;
		this.number = number;
	}
	
	public String getNumber() {
		return this.number;
	}
	
	public String getName() {
		return this.name;
	}
	
	
	/**
	 * Returns null for any label other than home, mobile or work, including TYPE_OTHER and
	 * unmatched custom labels.
	 */
	public String getTypeLabel(Context context) {	
		String type = null;
		switch(this.label) {
			case Phone.TYPE_HOME:
				type = context.getString(ResourceIds.home);
				break;
			case Phone.TYPE_MOBILE:
				type = context.getString(ResourceIds.mobile);
				break;
			case Phone.TYPE_WORK:
				type = context.getString(ResourceIds.work);
				break;
			 default:
				break;
		}	
		
		return type;
	}
	
	
	private static boolean containsNumber(ArrayList<ContactNumber> set, String number) {
		for (ContactNumber existing : set ){
			if (number.equals(existing.number)) {
				return true;
			} 
		}
		return false;
	}
	
	
	public static ArrayList<ContactNumber> findByName(Context context, String contactName) {
		// The mimetype literal limits rows to phone numbers; the name is bound as an argument and
		// must match exactly.
		String selection = "mimetype='"+ Phone.CONTENT_ITEM_TYPE + "'" + " AND " + Phone.DISPLAY_NAME + "=?";
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, null, selection, new String[] { String.valueOf(contactName) }, null);
		ArrayList<ContactNumber> resultSet = new ArrayList<ContactNumber>();
		// the same name can have in multiple lines of query
		while(cursor.moveToNext()) {
			// Get the number
			String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
			// The first row with a given number wins; comparison is exact text, so "555-0100" and
			// "5550100" both stay.
			if (containsNumber(resultSet, number)) {
				continue;
			}
			// Get the type
			int type = 4, typelabel = cursor.getInt(cursor.getColumnIndex(Phone.TYPE));
			// A custom type with no label text keeps rank 4.
			if (typelabel == Phone.TYPE_CUSTOM && !cursor.isNull(cursor.getColumnIndex(Phone.LABEL))) {
				// Checks run in order home, mobile, work, other on the lowercased label, and the
				// first match wins: "home office" becomes rank 1, TYPE_HOME. With no match, rank
				// stays 4 and the type stays TYPE_CUSTOM.
				String label = cursor.getString(cursor.getColumnIndex(Phone.LABEL)).toLowerCase();
				if (label.contains("home") || label.contains("house") 
						|| label.contains(context.getString(ResourceIds.home)) || label.contains(context.getString(ResourceIds.home2))) {
					type = 1;
					typelabel = Phone.TYPE_HOME;
				} else if (label.contains("mobile") || label.contains("cell")
						|| label.contains(context.getString(ResourceIds.mobile)) || label.contains(context.getString(ResourceIds.mobile2))) {
					type = 0;
					typelabel = Phone.TYPE_MOBILE;
				} else if (label.contains("work") || label.contains("office")
						|| label.contains(context.getString(ResourceIds.work)) || label.contains(context.getString(ResourceIds.work2))) {
					type = 2;
					typelabel = Phone.TYPE_WORK;
				} else if (label.contains("other") || label.contains(context.getString(ResourceIds.other)) 
						|| label.contains(context.getString(ResourceIds.other2))) { 
					type = 3; 
					typelabel = Phone.TYPE_OTHER;
				} 
			} else {
				// The standard types take the ranks their custom labels get above.
				type = typelabel == Phone.TYPE_MOBILE ? 0 : typelabel == Phone.TYPE_HOME ? 1 : typelabel == Phone.TYPE_WORK ? 2 : typelabel == Phone.TYPE_OTHER ? 3 : 4;
			}
			ContactNumber found = new ContactNumber(type, contactName, typelabel, number);
			resultSet.add(found);
		} 
		cursor.close();
		
		// The throwaway instance only serves as receiver for the instance method sortByType.
		return new ContactNumber(0, "", 1, "").sortByType(resultSet);
	}
	
	
	private ArrayList<ContactNumber> sortByType(ArrayList<ContactNumber> resultSet) {
		ContactNumber[] inputArray = new ContactNumber[resultSet.size()];
		resultSet.toArray(inputArray);
		
		// Arrays.sort on objects is stable, so numbers of equal rank keep the order the query
		// returned them in.
		Arrays.sort(inputArray, new ContactTypeComparator(this));
		
		ArrayList<ContactNumber> outputArray = new ArrayList<ContactNumber>();
		for(ContactNumber oneContact : inputArray) {
			outputArray.add(oneContact);
		}
		
		return outputArray;
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	
	@Override
	public void writeToParcel(Parcel out, int flag) {
		// Field order must match ContactNumberCreator.readContactNumber: type, name, label,
		// number.
		out.writeInt(type);
		out.writeString(name);
		out.writeInt(label);
		out.writeString(number);
	}
}
