/*
 * Value object for one received SMS row: type, sender, text and location title are set once in the
 * constructor and only read afterward.
 */
package com.cyviren.vdrivo.sms;

/**
 * One stored row of the received_sms table, as read by SmsDbHelper.getUnreadSms.
 */
public class StoredSms
{
	/**
	 * Keeps the helper that produced this row, reachable from within the package.
	 */
	final SmsDbHelper helper;
	private final int type;
	private final String sender;
	private final String text;
	private final String locationTitle;

	public StoredSms(SmsDbHelper helper, int type, String sender, String text, String locationTitle)
	{
		this.helper = helper;
		this.type = type;
		this.sender = sender;
		this.text = text;
		this.locationTitle = locationTitle;
	}

	public int getType()
	{
		return type;
	}

	public String getSender()
	{
		return sender;
	}

	public String getText()
	{
		return text;
	}

	public String getLocationTitle()
	{
		return locationTitle;
	}
}
