/*
 * Text-to-speech callback that dials a stored number through the service's dialer when speech
 * completes; ContactNumberResult gives it the raw number.
 */
package com.cyviren.vdrivo.datasearch.contact;

import com.cyviren.tts.TtsCallback;
import com.cyviren.vdrivo.VDrivoService;

class NumberCallListener implements TtsCallback
{
	final private ContactNumberResult outer;
	private final VDrivoService service;
	private final String number;
	
	NumberCallListener(ContactNumberResult outer, VDrivoService service, String number)
	{
		this.outer=outer;
		this.service = service;
		this.number = number;
	}
	
	@Override
	public void onComplete()
	{
		service.getDialer().placeCall(number, null);
	}
}
