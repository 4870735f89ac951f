/*
 * Text-to-speech callback that dials a stored number through the service's dialer once speech
 * completes; ContactSearchResult creates it when a contact has exactly one number.
 */
package com.cyviren.vdrivo.datasearch.contact;

import com.cyviren.tts.TtsCallback;
import com.cyviren.vdrivo.VDrivoService;

/**
 * Dials the captured number through the service's dialer.
 */
class ContactCallListener implements TtsCallback
{
	final private ContactSearchResult outer;
	private final VDrivoService service;
	private final String number;
	
	ContactCallListener(ContactSearchResult outer, VDrivoService service, String number)
	{
		this.outer=outer;
		this.service = service;
		this.number = number;
	}
	
	@Override
	public void onComplete()
	{
		// Dials only when speech completes, so the spoken prompt comes first.
		service.getDialer().placeCall(number, null);
	}
}
