/*
 * Rebuilds ContactNumber objects from a Parcel for ContactNumber.CREATOR, reading fields in the
 * order writeToParcel writes them.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.os.Parcel;
import android.os.Parcelable;

class ContactNumberCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readContactNumber(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newContactArray(size);
	}
	
	public ContactNumber readContactNumber(Parcel in) {
		// Reading out of order would shift fields, for example the label int read as the rank.
		final int type = in.readInt();
		final String name = in.readString();
		final int label = in.readInt();
		final String number = in.readString();
		return new ContactNumber(type, name, label, number);
	}
	
	public ContactNumber[] newContactArray(int size) {
		return null;
	}
}
